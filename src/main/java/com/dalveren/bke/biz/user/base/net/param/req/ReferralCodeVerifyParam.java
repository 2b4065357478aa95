package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/** The body of the referral code check (/campaign/v2/referral/verify). */
public class ReferralCodeVerifyParam extends CommonReqParam {
    @SerializedName("referralCode")
    public String referralCode;
}
