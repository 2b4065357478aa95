package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/** Whether the shop account is linked already, and to which bank user. */
public class AccountLinkageResp {
    @SerializedName("shopeeUidUsed")
    public boolean shopeeUidUsed;
    @SerializedName("encryUid")
    public String encryUid;
}
