/*
 * UserParam request body that adds the two key indexes, the encrypted key, the random number and
 * the transaction PIN as top-level JSON properties under the names given to Gson.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class CrossSellPinParam extends UserParam {

    @SerializedName("platPublicKey")
    public String platPublicKey;

    @SerializedName("hsmPublicKey")
    public String hsmPublicKey;

    @SerializedName("encryptedKey")
    public String encryptedKey;

    @SerializedName("randomNum")
    public String randomNum;

    @SerializedName("transactionPin")
    public String transactionPin;
}
