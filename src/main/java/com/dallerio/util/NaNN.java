package com.dallerio.util;

/**
 * 空值判断：null 或只含空白的字符串视为空
 */
public class NaNN {

    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }
}
