/*
 * Thin wrappers around the system clock and SimpleDateFormat.
 */
package com.dallerio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 当前时间（毫秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 按给定格式格式化时间（毫秒）
     */
    public static String formatTime(long timeInMillis, SimpleDateFormat format) {
        // The result uses the format's own time zone and locale, so the same millis can print
        // differently with different formats.
        return format.format(new Date(timeInMillis));
    }
}
