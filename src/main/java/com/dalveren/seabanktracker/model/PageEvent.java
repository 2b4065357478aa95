/*
 * Deprecated Gson-mapped page event with four descriptive strings and an integer usage id. The
 * data field is typed Object, so it can carry any payload.
 */
package com.dalveren.seabanktracker.model;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class PageEvent {
    @SerializedName("page_type")
    public String pageType;

    @SerializedName("page_section")
    public String pageSection;

    @SerializedName("operation")
    public String operation;

    @SerializedName("usage_id")
    public int usageId;


    @SerializedName("target_type")
    public String targetType;

    @SerializedName("data")
    public Object data;
}
