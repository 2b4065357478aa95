/*
 * Gson model of the token response; on success both fields are copied into
 * MultiProductTokenManager.
 */
package com.dalveren.bke.biz.auth.videoauth.token;

import com.google.gson.annotations.SerializedName;

public class MultiProductTokenResp {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("refreshToken")
    public String refreshToken;
}
