/*
 * Carries a pop count and an optional JSON string payload for navigation pops.
 */
package com.dalveren.react.sdk.bridge.protocol;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigatorJson;

public class PopData {
    private int count;
    private String data;

    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    /**
     * Null or empty data gives an empty object; otherwise the text must parse to a JSON object, or
     * getAsJsonObject throws.
     */
    public JsonObject getDataAsJson() {
        return TextUtils.isEmpty(data) ? new JsonObject() : NavigatorJson.PARSER.parse(data).getAsJsonObject();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(String data) {
        this.data = data;
    }
}
