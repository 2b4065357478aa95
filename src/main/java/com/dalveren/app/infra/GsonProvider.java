package com.dalveren.app.infra;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The app's shared Gson (nulls left out, as Gson does by default). */
public final class GsonProvider {
    private static final Gson GSON = new GsonBuilder().create();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
