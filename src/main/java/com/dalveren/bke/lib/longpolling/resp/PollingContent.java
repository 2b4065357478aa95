/*
 * One update item: its scene key, its version as a numeric string, and a JSON payload.
 */
package com.dalveren.bke.lib.longpolling.resp;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class PollingContent {
    @SerializedName("scenes")
    public String scenes;

    @SerializedName("version")
    public String version;

    @SerializedName("data")
    public JsonObject data;
}
