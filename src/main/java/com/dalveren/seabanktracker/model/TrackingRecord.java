/*
 * Gson-mapped tracking record made of source, type and pageId strings plus a long timestamp. The
 * Java names eventSource and eventType serialise as source and type.
 */
package com.dalveren.seabanktracker.model;

import com.google.gson.annotations.SerializedName;

public class TrackingRecord {
    @SerializedName("source")
    public String eventSource;

    @SerializedName("type")
    public String eventType;

    @SerializedName("pageId")
    public String pageId;

    @SerializedName("timestamp")
    public long timestamp;

}
