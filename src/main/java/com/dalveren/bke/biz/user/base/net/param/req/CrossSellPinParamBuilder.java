/*
 * Adds the encrypted key, random number and transaction PIN to UserParamBuilder. It copies them
 * into a CrossSellPinParam after the inherited build has filled the UserParam and common fields;
 * for any other clz they are dropped.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;

public class CrossSellPinParamBuilder extends UserParamBuilder {

    protected String encryptedKey;
    protected String randomNum;
    protected String transactionPin;

    public CrossSellPinParamBuilder encryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
        return this;
    }

    public CrossSellPinParamBuilder randomNum(String randomNum) {
        this.randomNum = randomNum;
        return this;
    }

    public CrossSellPinParamBuilder transactionPin(String transactionPin) {
        this.transactionPin = transactionPin;
        return this;
    }

    @Override
    public <T extends CommonReqParam> T build(Class<T> clz) {
        T t = super.build(clz);
        if (t instanceof CrossSellPinParam) {
            CrossSellPinParam regParam = (CrossSellPinParam) t;
            regParam.encryptedKey = this.encryptedKey;
            regParam.randomNum = this.randomNum;
            regParam.transactionPin = this.transactionPin;
            // No setters exist for the key indexes. They come from SecretDataGenerator, the same
            // source build uses for rdVerifyInfo.publicKeyH and publicKeyP.
            regParam.hsmPublicKey = SecretDataGenerator.getIndexH();
            regParam.platPublicKey = SecretDataGenerator.getIndexP();
        }
        return t;
    }
}
