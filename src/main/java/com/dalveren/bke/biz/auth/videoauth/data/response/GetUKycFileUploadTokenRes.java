/*
 * Holds the token string returned by the UKYC token and identify calls.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class GetUKycFileUploadTokenRes {

    @SerializedName("token")
    public String token;
}
