package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

/** The body that the user requests share; CommonParamBuilder fills it. */
public class CommonReqParam extends BaseRequestParam {
    @SerializedName("phone")
    public String phone;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("requestKey")
    public String requestKey;
}
