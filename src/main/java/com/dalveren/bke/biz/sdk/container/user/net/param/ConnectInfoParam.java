/*
 * Gson request body for the connect-info query, adding these fields to whatever BaseRequestParam
 * already serializes.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

/**
 * @Desc :用户串码信息查询接口入参
 */
public class ConnectInfoParam extends BaseRequestParam {
    /**
     * 虾皮串码
     */
    @SerializedName("signature")
    public String signature;

    @SerializedName("shopeeUid")
    public String shopeeUid;

    /**
     * Shopee user Phone Number
     */
    @SerializedName("shopeePhone")
    public String shopeePhone;

    @SerializedName("shopeepayToken")
    public String shopeepayToken;

    @SerializedName("shopeeCyCode")
    public String shopeeCyCode;

    /**
     * The JSON key is "loginNonce" while the Java field is shopeeNonce, so renaming either side
     * changes what the server receives.
     */
    @SerializedName("loginNonce")
    public String shopeeNonce;

}
