package com.dalveren.app.infra.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads a route's params. */
public final class IntentParams {
    private IntentParams() {
    }

    /** The int under key, or defaultValue when params lack it or it is no number. */
    public static int getInt(int defaultValue, String key, JsonObject params) {
        JsonElement value = params == null ? null : params.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
