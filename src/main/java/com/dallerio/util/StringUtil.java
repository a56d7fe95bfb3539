/*
 * Null and blank helpers for strings, which other utilities delegate to.
 */
package com.dallerio.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 转为空串，其它原样返回
     */
    public static String doEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 是否为 null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为 null、空串或只有空白
     */
    public static boolean isBlank(String str) {
        // Unlike isEmpty, this treats " " as blank because the string is trimmed first.
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 显示为空串（统计数字后面再拼单位），同 doEmpty
     */
    public static String strisNull(String str) {
        return doEmpty(str);
    }

    /**
     * null 或空串当作 "0"，供 Float.parseFloat 使用
     */
    public static String strNullisnumber(String str) {
        // Only null and "" become "0"; whitespace and any other text pass through unchanged.
        return isEmpty(str) ? "0" : str;
    }
}
