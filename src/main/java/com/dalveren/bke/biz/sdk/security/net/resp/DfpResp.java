/*
 * Response payload of the dfp report call; Gson fills both string fields from their JSON names.
 */
package com.dalveren.bke.biz.sdk.security.net.resp;

import com.google.gson.annotations.SerializedName;

public class DfpResp {

    @SerializedName("riskToken")
    public String riskToken;
    @SerializedName("cfgInfo")
    public String cfgInfo;
}
