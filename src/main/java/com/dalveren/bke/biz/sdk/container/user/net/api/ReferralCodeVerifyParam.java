/*
 * Request body for the referral code check. Its JSON keys are fixed by the SerializedName
 * annotations, so renaming a field does not change the wire format.
 */
package com.dalveren.bke.biz.sdk.container.user.net.api;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class ReferralCodeVerifyParam {

    @SerializedName("phone")
    public String phone;

    @SerializedName("referralCode")
    public String referralCode;

    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;
}
