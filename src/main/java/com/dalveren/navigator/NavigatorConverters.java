package com.dalveren.navigator;

import com.google.gson.Gson;

/** The converters of navigation results. */
public final class NavigatorConverters {
    /** The Gson that results are written with. */
    public static final Gson NavigatorResultConverter = NavigatorJson.GSON;

    private NavigatorConverters() {
    }
}
