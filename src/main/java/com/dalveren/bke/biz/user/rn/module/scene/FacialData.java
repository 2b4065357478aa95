/*
 * Gson model whose public fields map one-to-one onto the JSON keys named in their SerializedName
 * annotations, with photoReference read as an array of strings.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import com.google.gson.annotations.SerializedName;

public class FacialData {

    @SerializedName("photoReference")
    public String[] photoReference;
    @SerializedName("livenessCheckResult")
    public String livenessCheckResult;
    @SerializedName("lcType")
    public String lcType;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("lcRequestId")
    public String lcRequestId;
    @SerializedName("fvVersion")
    public String fvVersion;
}
