package com.dalveren.bke.biz.user.base.net.param.req;

/** Adds the referral code; build fills it only for ReferralCodeVerifyParam. */
public class ReferralCodeParamBuilder extends CommonParamBuilder {
    protected String referralCode;

    public ReferralCodeParamBuilder referralCode(String referralCode) {
        this.referralCode = referralCode;
        return this;
    }

    @Override
    public <T extends CommonReqParam> T build(Class<T> clz) {
        T t = super.build(clz);
        if (t instanceof ReferralCodeVerifyParam) {
            ((ReferralCodeVerifyParam) t).referralCode = referralCode;
        }
        return t;
    }
}
