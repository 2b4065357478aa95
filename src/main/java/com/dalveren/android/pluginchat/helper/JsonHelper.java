package com.dalveren.android.pluginchat.helper;

import com.google.gson.JsonObject;

/** Builds small JSON payloads. */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static JsonObject withProperties(String key1, String value1, String key2, String value2) {
        JsonObject object = new JsonObject();
        object.addProperty(key1, value1);
        object.addProperty(key2, value2);
        return object;
    }
}
