package com.dalveren.navigator;

/** A value that is handed to JS or a page as JSON (NavigatorJson's Gson). */
public abstract class Jsonable {
    public String toJson() {
        return NavigatorJson.GSON.toJson(this);
    }
}
