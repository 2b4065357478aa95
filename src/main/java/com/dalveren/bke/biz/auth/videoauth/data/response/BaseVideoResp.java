package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

/** The plain answer of the video-auth log upload: a code and its message. */
public class BaseVideoResp {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;
}
