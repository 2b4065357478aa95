package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/** A contract template (terms, privacy): its content. */
public class ContractResp {
    @SerializedName("content")
    public String content;
}
