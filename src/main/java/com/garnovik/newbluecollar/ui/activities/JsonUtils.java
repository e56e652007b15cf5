/*
 * Shares one Gson instance, which is thread-safe, so callers across the app can parse and write
 * JSON without building a new Gson each time.
 */
package com.garnovik.newbluecollar.ui.activities;

import com.google.gson.Gson;

/**
 * 对 Gson 的一层薄封装：fromJson 解析，toJson 序列化。
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * json 为 null 时返回 null。
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
