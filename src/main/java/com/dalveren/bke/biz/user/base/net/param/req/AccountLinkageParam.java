package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

/** The body of the linked shop account check (/uapi/v1/shopee/info/used). */
public class AccountLinkageParam extends BaseRequestParam {
    @SerializedName("shopeeUid")
    public String shopeeUid;
    @SerializedName("shopeeCyCode")
    public String shopeeCyCode;
    @SerializedName("shopeePhone")
    public String shopeePhone;
    @SerializedName("shopeepayToken")
    public String shopeepayToken;
    @SerializedName("signature")
    public String signature;
}
