package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

/** How many PIN checks are left of how many. */
public class GetPinRetryLimitResp {
    @SerializedName("remainVerifyLimit")
    private int remainVerifyLimit;
    @SerializedName("totalVerifyLimit")
    private int totalVerifyLimit;

    public int getRemainVerifyLimit() {
        return remainVerifyLimit;
    }

    public int getTotalVerifyLimit() {
        return totalVerifyLimit;
    }
}
