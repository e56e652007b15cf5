package com.garnovik.newbluecollar.ui.activities;

import com.google.gson.Gson;

/**
 * 对 Gson 的一层薄封装：fromJson/n 解析，toJson/z 序列化（n、z 与 Gson 混淆后的名字同名，两套名字做同一件事）。
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * json 为 null 时返回 null。
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * 同 fromJson
     */
    public static <T> T n(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    /**
     * 同 toJson
     */
    public static String z(Object src) {
        return toJson(src);
    }
}
