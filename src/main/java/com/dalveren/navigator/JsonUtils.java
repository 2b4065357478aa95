package com.dalveren.navigator;

import com.google.gson.Gson;

/** Reads and writes the navigator's JSON. */
public final class JsonUtils {
    /** The Gson that results are written with. */
    public static final Gson NavigatorResultConverter = NavigatorJson.GSON;

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return NavigatorJson.GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return NavigatorJson.GSON.toJson(value);
    }
}
