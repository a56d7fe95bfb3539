/*
 * Input checks for phone numbers, passwords and ID numbers, along with display helpers for
 * masking, weekdays, full-width text, date picking and package lookups. None of the methods keeps
 * any state.
 */
package com.dallerio.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：输入格式校验、提示
 */
public class Utils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /** 密码：6-16 位字母或数字 */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * 验证手机号码格式
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        // matches() must cover the whole string, so a leading space or a country code fails.
        return MOBILE_PATTERN.matcher(mobiles).matches();
    }

    /**
     * 验证密码格式（6-16 位字母或数字）
     */
    public static boolean isPasword(String password) {
        if (password == null) {
            return false;
        }
        return PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * 应用名称（清单里的 label）
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 手机上是否装有该包名的应用
     */
    public static boolean isPackageAvilible(Context context, String packageName) {
        try {
            // A lookup only: NameNotFoundException means no installed package has that name.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 短时显示提示信息
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 日期（"yyyy-MM-dd"，后面可带时间）是星期几，如 "星期一"；总是三个字，录入页的日期选择按此截取。
     * 格式不对时返回 ""
     */
    public static String getWeek(String date) {
        Calendar c = Calendar.getInstance();
        try {
            // parse(String) stops after the date part, which is why trailing text such as a time
            // is accepted.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the string:
        // 1 picks 日 and 2 picks 一.
        return "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * 验证手机号码格式（同 isMobileNO）
     */
    public static boolean isMobileNumber(String mobiles) {
        return isMobileNO(mobiles);
    }

    /**
     * 是否为 null、空串或只有空白
     */
    public static boolean isBlank(String str) {
        return StringUtil.isBlank(str);
    }

    /**
     * 隐藏中间部分：保留前 3 位和后 4 位，其余为 *（如 138****8000）；不足 8 位的原样返回
     */
    public static String getStarChar(String str) {
        // For example, an 11-digit number keeps 3 characters, gets 4 stars and keeps the last 4.
        // An 8-character value gets a single star.
        if (str == null || str.length() < 8) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, 3));
        for (int i = 3; i < str.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - 4)).toString();
    }

    /**
     * 空值显示为空串（同 StringUtil.doEmpty）
     */
    public static String isBlankString(String text) {
        return StringUtil.doEmpty(text);
    }

    /**
     * 由身份证号得到性别："男"/"女"（18 位看第 17 位，15 位看末位；奇数为男），号码不对时为 ""
     */
    public static String getSexFromIdNo(String idNo) {
        if (idNo == null || (idNo.length() != 18 && idNo.length() != 15)) {
            return "";
        }
        // Reads index 16 of an 18-digit number or index 14 of a 15-digit one; a '3' there gives 男
        // and a '4' gives 女.
        char c = idNo.charAt(idNo.length() == 18 ? 16 : 14);
        // Any non-digit at that position, such as X, yields "".
        if (c < '0' || c > '9') {
            return "";
        }
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 全角字符转半角（全角空格转为普通空格）
     */
    public static String ToDBC(String input) {
        // input must not be null.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Full-width ASCII variants sit at a fixed offset from ASCII: 0xFF21 minus 65248
                // is 0x41, 'A'. The range check covers 0xFF01 to 0xFF5E, that is, '!' through '~'.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 图片地址能否交给 Picasso 加载：http(s) 地址且主机后带有文件路径（前缀拼上空路径或 "null" 的不算）
     */
    public static boolean isAvailablePicassoUrl(String url) {
        return url != null && url.matches("https?://[^/]+/.*[^/]") && !url.endsWith("/null");
    }

    /**
     * 日期选择框，打开时停在 date；选定后向 handler 发 what 消息，obj 为 "yyyy-MM-dd"
     */
    public static void getDatePicker(Context context, Date date, final Handler handler, final int what) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, hence the +1. Locale.ROOT keeps the digits
                // ASCII, so month 0, day 5 gives "-01-05" after the year.
                handler.obtainMessage(what, String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)).sendToTarget();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 某月的天数，yearMonth 形如 "2024-02"
     */
    public static int getDaysByMonth(String yearMonth) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, and setting day 1 keeps the date inside the
        // target month. getActualMaximum then gives that month's length, for example 29 for
        // February in a leap year.
        c.clear();
        // Characters 0 to 3 hold the year and 5 to 6 the month, minus one because Calendar months
        // are zero-based. Shorter or non-numeric input throws.
        c.set(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(5, 7)) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
