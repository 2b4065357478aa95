package com.dalveren.sdk.model;

import com.dalveren.sdk.util.GsonUtils;

/** A model that writes itself as JSON (its fields, by name). */
public class JsonModel {

    public String toJson() {
        return GsonUtils.GSON.toJson(this);
    }
}
