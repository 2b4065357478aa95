package com.dalveren.bke.biz.auth.videoauth.token;

import com.google.gson.annotations.c;

/**
 * Token pair returned by both the create and the refresh endpoints.
 */
public class MultiProductTokenResp {
    @c("accessToken")
    public String accessToken;
    @c("refreshToken")
    public String refreshToken;
}
