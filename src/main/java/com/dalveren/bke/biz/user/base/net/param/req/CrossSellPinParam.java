package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.c;

/**
 * hsmPublicKey and platPublicKey have no builder setters; CrossSellPinParamBuilder fills them from
 * SecretDataGenerator.
 */
public class CrossSellPinParam extends UserParam {

    @c("platPublicKey")
    public String platPublicKey;

    @c("hsmPublicKey")
    public String hsmPublicKey;

    @c("encryptedKey")
    public String encryptedKey;

    @c("randomNum")
    public String randomNum;

    @c("transactionPin")
    public String transactionPin;
}
