package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/** The body of the signing certificate request (/signing/v1/cert/create). */
public class SignCerParam {
    @SerializedName("publicKey")
    public String publicKey;

    @SerializedName("oldCertificate")
    public String oldCertificate;
}
