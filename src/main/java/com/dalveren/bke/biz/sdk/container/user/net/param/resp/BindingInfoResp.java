/*
 * Gson response model for the binding-info call; it extends no base class, so every value Gson
 * fills comes from the keys declared here.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param.resp;

import com.google.gson.annotations.SerializedName;

/**
 * status and the booleans are primitives, so a key missing from the JSON reads as 0 or false, the
 * same as an explicit 0 or false.
 */
public class BindingInfoResp {
    /**
     * 返回结果状态
     */
    @SerializedName("status")
    public int status;

    /**
     * 银行侧和虾皮的签约关系
     */
    @SerializedName("contractStatus")
    public boolean contractStatus;

    /**
     * 虾皮中绑定的银行卡号--用户电话号码
     */
    @SerializedName("bankPhone")
    public String bankPhone;

    @SerializedName("encryUid")
    public String encryUid;

    /**
     * Shopee user Phone Number
     */
    @SerializedName("shopeePhone")
    public String shopeePhone;

    /**
     * loginTypes stays one String exactly as sent; Gson does not split it into separate types.
     */
    @SerializedName("loginTypes")
    public String loginTypes;

    /**
     * 需要查询shopeepay的token
     */
    @SerializedName("queryToken")
    public boolean queryToken;

    /**
     * 虾皮中绑定的银行卡号--CyCode
     */
    @SerializedName("bankCyCode")
    public String bankCyCode;

    /**
     * 虾皮中绑定的银行卡号用户姓名
     */
    @SerializedName("fullName")
    public String fullName;

    /**
     * 虾皮中绑定的银行卡号用户firstName
     */
    @SerializedName("firstName")
    public String firstName;

    /**
     * 虾皮用户手机号是否验证通过
     */
    @SerializedName("shopeePhoneVerifyPassed")
    public boolean shopeePhoneVerifyPassed;

}
