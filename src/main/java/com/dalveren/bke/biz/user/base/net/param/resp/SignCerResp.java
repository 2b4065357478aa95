package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/** The signing certificate that the bank made for the device key. */
public class SignCerResp {
    @SerializedName("certificate")
    public String certificate;
}
