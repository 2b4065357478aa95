package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/** The addresses of the uploaded face images. */
public class FacialResp {
    @SerializedName("imageUrls")
    public String[] imageUrls;
}
