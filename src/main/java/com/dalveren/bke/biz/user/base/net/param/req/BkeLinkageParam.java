package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

/** The body of the login through a linked shop account (/uapi/v2/bke/linkage). */
public class BkeLinkageParam extends BaseRequestParam {
    @SerializedName("paramInfo")
    public String paramInfo;
    @SerializedName("connectChannel")
    public int connectChannel;
}
