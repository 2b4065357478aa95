package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/** Whether the device's biometric key is still the one the bank knows. */
public class BiometricsResp {
    @SerializedName("verify")
    public boolean verify;
}
