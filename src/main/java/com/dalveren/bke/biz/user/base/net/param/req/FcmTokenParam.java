package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/** The body that saves the push token (/uapi/v1/uc-msg/save-fcmToken). */
public class FcmTokenParam {
    @SerializedName("fcmToken")
    public String fcmToken;
    @SerializedName("saveScene")
    public String saveScene;
}
