/*
 * Checks an 18-character ID number in stages: its shape, the province prefix, the embedded birth
 * date, and then a weighted check character. It stops at the first stage that fails.
 */
package com.dallerio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码（18 位）校验：地区码、出生日期、校验位
 */
public class IDCardValidate {

    /** 省级行政区代码（号码前两位） */
    private static final String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};

    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 加权和对 11 取余后对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 号码是否为有效的 18 位身份证号（末位 X 大小写均可）
     */
    public static boolean validate_effective(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let a padded number or a lowercase x pass the pattern, which
        // requires 17 digits followed by a digit or X.
        String id = idCard.trim().toUpperCase();
        if (!id.matches("^\\d{17}[0-9X]$")) {
            return false;
        }
        if (!isProvinceCode(id.substring(0, 2))) {
            return false;
        }
        // Indexes 6 to 13 hold the birth date as yyyyMMdd.
        if (!isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        // Computes the weighted sum of the first 17 digits; the remainder mod 11 indexes
        // CHECK_CODES. For example, a sum of 189 gives 189 % 11 = 2, so the last character must be
        // 'X'.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isProvinceCode(String code) {
        // A linear scan that compares only the first two characters against each listed code.
        for (String province : PROVINCE_CODES) {
            if (province.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** yyyyMMdd 是否为真实存在、不晚于今天、不早于 1900 年的日期 */
    private static boolean isBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible days, such as the 30th of February, instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // The date must not be later than now, and a year below 1900 fails even when it
            // parses.
            return Integer.parseInt(birthday.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
