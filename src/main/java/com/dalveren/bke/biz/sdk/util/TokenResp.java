/*
 * Gson model for one JSON object pulled out of a decoded token; each field reads the key named in
 * its SerializedName, and @Keep stops code shrinking from removing it.
 */
package com.dalveren.bke.biz.sdk.util;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TokenResp {
    @SerializedName("jti")
    public String jti;

    @SerializedName("uid")
    public String uid;

    @SerializedName("sec-cuid")
    public String secCuid;

    @SerializedName("sec-iuid")
    public String secIuid;

    @SerializedName("loginType")
    public String loginType;

    @SerializedName("sec-userId")
    public String secUid;

    @SerializedName("iat")
    public String iat;
}
