package com.dalveren.navigator;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/** The navigator's JSON tools: the Gson for params and results and a parser. */
public final class NavigatorJson {
    public static final Gson GSON = new Gson();
    @SuppressWarnings("deprecation")
    public static final JsonParser PARSER = new JsonParser();

    private NavigatorJson() {
    }
}
