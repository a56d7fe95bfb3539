package com.dallerio.util;

import android.content.Context;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        return "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * 空值显示为空串
     */
    public static String isBlankString(String text) {
        return text == null ? "" : text;
    }

    /**
     * 某月的天数，yearMonth 形如 "2024-02"
     */
    public static int getDaysByMonth(String yearMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(5, 7)) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
