/*
 * Thin wrappers over StringUtil.isBlank, so a string of spaces counts as null here.
 */
package com.dallerio.util;

/**
 * 空值判断：null 或只含空白的字符串视为空（同 StringUtil.isBlank）
 */
public class NaNN {

    public static boolean isNull(String str) {
        return StringUtil.isBlank(str);
    }

    public static boolean isNotNull(String str) {
        return !isNull(str);
    }
}
