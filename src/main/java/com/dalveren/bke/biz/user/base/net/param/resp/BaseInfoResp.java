/*
 * Gson model for a user response carrying flow state (tag, step, scene), auth and refresh tokens,
 * account status, transaction id, one-time flags and contact data, with nested extra-info and
 * sub-info objects.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class BaseInfoResp {
    @SerializedName("tag")
    public String tag;
    @SerializedName("step")
    public String step;
    @SerializedName("scene")
    public String scene;//场景描述
    /**
     * Both tokens come from hyphenated JSON keys, so the JSON key names differ from the field
     * names.
     */
    @SerializedName("shopee-banking-authorization")
    public String token;
    @SerializedName("shopee-banking-auth-refresh")
    public String refreshToken;
    @SerializedName("accStatus")
    public String accStatus = null;
    @SerializedName("tranId")
    public String tranId;
    @SerializedName("newD")
    public int newD;
    /**
     * These stay 0 when the key is absent, because Gson keeps field initializers for classes with
     * a no-arg constructor.
     */
    @SerializedName("otPwd")
    public int otPwd = 0;
    @SerializedName("otPin")
    public int otPin = 0;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;

    /**
     * Pre-built so an omitted key leaves an empty object instead of null; an explicit JSON null
     * still replaces it.
     */
    @SerializedName("rdExtraInfo")
    public RdExtraInfo rdExtraInfo = new RdExtraInfo();
    @SerializedName("subInfo")
    public SubInfo subInfo = new SubInfo();

    public static class RdExtraInfo {
        @SerializedName("onboarded")
        public boolean onboarded;

        @SerializedName("remainTimes")
        public int remainTimes;
        @SerializedName("deviceFingerprint")
        public String deviceFingerprint;
        @SerializedName("seed")
        public String seed;

        @SerializedName("pan")
        public String pan;
        @SerializedName("baseAcctNo")
        public String baseAcctNo;
        @SerializedName("fvVersion")
        public String fvVersion;
        @SerializedName("email")
        public String email;
        @SerializedName("phone")
        public String phone;
    }

    public static class SubInfo {
        @SerializedName("requestKey")
        public String requestKey;

        @SerializedName("birthday")
        public String birthday;
    }

    public static final int ONE_TIME_ACTION = 1;


    public enum Tag {
        NOPIN, NOPINPWD, NOPWD;
    }
}
