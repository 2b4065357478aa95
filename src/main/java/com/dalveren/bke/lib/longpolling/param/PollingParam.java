/*
 * Request body carrying the last seen version as "version".
 */
package com.dalveren.bke.lib.longpolling.param;

import com.google.gson.annotations.SerializedName;

public class PollingParam {
    @SerializedName("version")
    public String version;
}
