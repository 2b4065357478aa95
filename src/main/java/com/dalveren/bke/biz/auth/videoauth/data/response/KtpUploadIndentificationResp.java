package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

/** The answer to an identification document upload: where the file is kept. */
public class KtpUploadIndentificationResp {
    @SerializedName("fileUrl")
    public String fileUrl;
}
