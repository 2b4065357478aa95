package com.dalveren.bke.lib.toolkit.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One shared Gson for the bank's JSON.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    /** A JSON text that does not fit the type asked for. */
    public static class JsonConvertException extends RuntimeException {
        public JsonConvertException(Throwable cause) {
            super(cause);
        }
    }

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Class<?> clz) {
        return GSON.toJson(object, clz);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        try {
            return GSON.fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            throw new JsonConvertException(e);
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new JsonConvertException(e);
        }
    }

    /** The JSON object of the text; throws on text that is not an object. */
    public static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** A JSON object of strings as a map; null or "null" gives an empty map. */
    public static Map<String, String> mapFromJson(String json) {
        Map<String, String> map = fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map != null ? map : new HashMap<>();
    }
}
