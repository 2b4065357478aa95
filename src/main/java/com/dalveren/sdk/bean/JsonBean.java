package com.dalveren.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A bean that is handed on as JSON, e.g. as the params of a navigation. */
public class JsonBean extends BaseBean {
    private static final Gson GSON = new Gson();

    /** This bean's fields by their names. */
    public JsonObject toJsonObject() {
        return GSON.toJsonTree(this).getAsJsonObject();
    }
}
