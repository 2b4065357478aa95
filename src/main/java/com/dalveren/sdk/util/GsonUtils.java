package com.dalveren.sdk.util;

import com.google.gson.Gson;

/** The SDK's shared Gson. */
public final class GsonUtils {
    public static final Gson GSON = new Gson();
    /** The same Gson, under the name the Kotlin callers use. */
    public static final Gson gson = GSON;

    private GsonUtils() {
    }
}
