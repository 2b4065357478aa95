package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

/** The answer to an ID photo upload: where the front and back photos are kept. */
public class KtpUploadPhotoResp {
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;

    @SerializedName("idBackPhotoUrl")
    public String idBackPhotoUrl;
}
