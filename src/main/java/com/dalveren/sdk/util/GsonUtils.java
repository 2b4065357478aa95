package com.dalveren.sdk.util;

import com.google.gson.Gson;

/** The SDK's shared Gson. */
public final class GsonUtils {
    public static final Gson GSON = new Gson();

    private GsonUtils() {
    }
}
