package com.dalveren.bke.biz.auth.videoauth.token;

import com.google.gson.annotations.c;

public class NonceParam {
    @c("nonce")
    public String nonce;
    @c("deviceId")
    public String deviceId;
    @c("deviceOs")
    public int deviceOs = 2;
    @c("sppUid")
    public String sppUid;
}
