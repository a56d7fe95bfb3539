/*
 * Turns a path returned by the server into a loadable address.
 */
package com.dallerio.util;

import com.dallerio.common.Constant;

/**
 * 服务器返回的文件/图片路径转为完整地址
 */
public class HttpUrlUtil {

    /**
     * 已是 http(s) 地址的原样返回，相对路径前面拼上 Constant.ARE_APP_FILE，空路径返回 ""
     */
    public static String getHttpUrl(String path) {
        if (path == null || path.trim().isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Constant.ARE_APP_FILE + path;
    }
}
