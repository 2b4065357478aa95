/*
 * Turns subclasses into JSON with the shared Gson from GsonUtils, and parses JSON strings or trees
 * back into a given class, returning null when parsing throws.
 */
package com.dalveren.bke.lib.toolkit.data;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

// 支持便捷的json<->对象转化
public abstract class Jsonable {

    public String toJson() {
        return GsonUtils.getGson().toJson(this);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        T instance = null;
        try {
            instance = GsonUtils.fromJson(json, clz);
        } catch (Exception e) {

        }
        return instance;
    }

    /**
     * Same as the String overload, but parses an already built JsonElement tree with the shared
     * Gson.
     */
    public static <T> T fromJson(JsonElement json, Class<T> clz) {
        T instance = null;
        try {
            instance = GsonUtils.getGson().fromJson(json, clz);
        } catch (Exception e) {

        }
        return instance;
    }
}
