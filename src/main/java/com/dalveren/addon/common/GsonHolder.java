package com.dalveren.addon.common;

import com.google.gson.Gson;

/**
 * The Gson that the add-on bridges share.
 */
public final class GsonHolder {

    public static final Gson gson = new Gson();

    private GsonHolder() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Reads and writes bridge payloads with {@link GsonHolder#gson}.
     */
    public static final class JsonHelper {
        private JsonHelper() {
        }

        public static <T> T fromJson(String json, Class<T> type) {
            return gson.fromJson(json, type);
        }

        public static String toJson(Object value) {
            return gson.toJson(value);
        }
    }
}
