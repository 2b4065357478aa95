/*
 * Shares one Gson instance and literal empty JSON object and array strings.
 */
package com.dalveren.react.sdk.util;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson GSON = new Gson();

    public static String EMPTY_JSON_OBJECT = "{}";
    public static String EMPTY_JSON_ARRAY = "[]";
}
