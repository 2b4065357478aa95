package com.dalveren.navigator.json;

import com.dalveren.navigator.NavigatorJson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/** Reads a route's params into the type the route takes. */
public final class RouteParamParser {
    private RouteParamParser() {
    }

    public static <T> T parse(JsonObject params, Class<T> type) {
        return NavigatorJson.GSON.fromJson(params == null ? new JsonObject() : params, type);
    }

    public static Object parseTyped(Type type, JsonObject params) {
        return params == null ? null : NavigatorJson.GSON.fromJson(params, type);
    }
}
