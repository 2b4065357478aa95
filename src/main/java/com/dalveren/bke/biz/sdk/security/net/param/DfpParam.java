/*
 * Request body for the dfp report call; Gson serializes its single field under the name inputData.
 */
package com.dalveren.bke.biz.sdk.security.net.param;

import com.google.gson.annotations.SerializedName;

public class DfpParam {
    @SerializedName("inputData")
    public String inputData;
}
