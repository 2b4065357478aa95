/*
 * Gson request body for login: top-level login fields, plus a nested paramInfo object that holds
 * the user's profile and bound-bank details and is written as a nested JSON object.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class LoginParam extends BaseRequestParam {

    /**
     * type and loginType are separate keys and both are sent; neither is derived from the other
     * here.
     */
    @SerializedName("type")
    public String type;


    @SerializedName("loginType")
    public String loginType;


    /**
     * 虾皮请求串码的唯一标识
     */
    @SerializedName("shopeeRequestId")
    public String shopeeRequestId;


    /**
     * 用户电话号码
     */
    @SerializedName("phone")
    public String phone;

    /**
     * The phone and cyCode here sit beside the nested object's own shopeePhone, bankPhone and
     * bankCyCode, so one request can carry several phone/code pairs that callers must fill
     * separately.
     */
    @SerializedName("cyCode")
    public String cyCode;

    /**
     * In the nested object shopeeStatus is a primitive int, so a status that is never set still
     * serializes as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("paramInfo")
    public ShopeeUserParam paramInfo;

    /**
     * paramInfo is created up front, so callers can write param.paramInfo.shopeeUid directly
     * without a null check.
     */
    public LoginParam() {
        paramInfo = new ShopeeUserParam();
    }

    /**
     * Shopee用户信息
     */
    public static class ShopeeUserParam {
        /**
         * Shopee User ID
         */
        @SerializedName("shopeeUid")
        public String shopeeUid;

        /**
         * Shopee User Phone Number
         */
        @SerializedName("shopeePhone")
        public String shopeePhone;

        /**
         * Shopee User Status
         */
        @SerializedName("shopeeStatus")
        public int shopeeStatus;

        /**
         * Shopee User Email
         */
        @SerializedName("shopeeEmail")
        public String shopeeEmail;

        /**
         * Shopee User Name
         */
        @SerializedName("shopeeName")
        public String shopeeName;

        /**
         * 虾皮中绑定的银行卡号--用户电话号码
         */
        @SerializedName("bankPhone")
        public String bankPhone;

        /**
         * 虾皮中绑定的银行卡号--EncryUid
         */
        @SerializedName("encryUid")
        public String encryUid;

        /**
         * 虾皮中绑定的银行卡号--CyCode
         */
        @SerializedName("bankCyCode")
        public String bankCyCode;
    }
}
