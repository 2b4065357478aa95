package com.dalveren.navigator;

import com.google.gson.Gson;

/** The Gson that push payloads are written with. */
public final class NavigatorGson {
    public static final Gson GSON = NavigatorJson.GSON;

    private NavigatorGson() {
    }
}
