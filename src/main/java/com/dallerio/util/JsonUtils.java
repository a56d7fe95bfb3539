/*
 * Converts JSON text into objects with a single shared Gson instance, which Gson allows across
 * threads.
 */
package com.dallerio.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 把 JSON 文本转为指定类型的对象；文本为 null 或不是合法 JSON 时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
