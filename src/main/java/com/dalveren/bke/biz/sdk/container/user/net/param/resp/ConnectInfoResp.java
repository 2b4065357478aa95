/*
 * Gson response model for the connect-info query, reporting the contract state, the bound card's
 * name and contact fields, and whether the phone and uid in the request are already in use.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param.resp;

import com.google.gson.annotations.SerializedName;

/**
 * @Desc :用户串码信息查询接口返回
 */
public class ConnectInfoResp {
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
     * 虾皮中绑定的银行卡号firstName
     */
    @SerializedName("firstName")
    public String firstName;
    /**
     * 虾皮中绑定的银行卡号lastName
     */
    @SerializedName("lastName")
    public String lastName;
    /**
     * 虾皮中绑定的银行卡号用户姓名
     */
    @SerializedName("fullName")
    public String fullName;

    /**
     * 虾皮中绑定的银行卡号--EncryUid
     */
    @SerializedName("encryUid")
    public String encryUid;

    /**
     * 虾皮中绑定的银行卡号--用户电话号码
     */
    @SerializedName("bankPhone")
    public String bankPhone;
    /**
     * Shopee user Phone Number
     */
    @SerializedName("shopeePhone")
    public String shopeePhone;
    /**
     * 当前串码的手机号shopee锁定情况
     */
    @SerializedName("shopeePhoneUsed")
    public boolean shopeePhoneUsed;

    /**
     * shopeePhoneEncryUid and shopeePhoneLoginTypes go with shopeePhoneUsed and are kept apart
     * from the top-level encryUid and loginTypes, so code reading them must not mix the two pairs.
     */
    @SerializedName("shopeePhoneEncryUid")
    public String shopeePhoneEncryUid;

    /**
     * Like loginTypes, this is one String taken as sent, with no splitting.
     */
    @SerializedName("shopeePhoneLoginTypes")
    public String shopeePhoneLoginTypes;
    /**
     * 当前串码的seller锁定情况
     */
    @SerializedName("shopeeUidUsed")
    public boolean shopeeUidUsed;

    /**
     * 虾皮中绑定的银行卡号--CyCode
     */
    @SerializedName("bankCyCode")
    public String bankCyCode;

    /**
     * Every flag here is a primitive boolean, so a missing key deserializes as false, the same as
     * an explicit false; status likewise defaults to 0.
     */
    @SerializedName("loginTypes")
    public String loginTypes;
}
