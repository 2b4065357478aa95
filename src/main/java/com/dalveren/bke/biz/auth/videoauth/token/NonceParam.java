/*
 * Gson request body for token creation by nonce; createToken fills nonce and deviceId and sets
 * deviceOs to 1.
 */
package com.dalveren.bke.biz.auth.videoauth.token;

import com.google.gson.annotations.SerializedName;

public class NonceParam {
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("deviceOs")
    public int deviceOs = 2;
    @SerializedName("sppUid")
    public String sppUid;
}
