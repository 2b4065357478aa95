package com.dalveren.szconfigurationcenter;

import com.google.gson.Gson;

/** The Gson that the configuration centre and the push SDK share. */
public final class GsonHolder {
    public static final Gson GSON = new Gson();

    private GsonHolder() {
    }
}
