/*
 * Adds a biometric type and key to the common builder. build copies them into paramInfo only when
 * clz is BioParam or a subclass; for any other class they are dropped.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class BioParamBuilder extends CommonParamBuilder {

    public String bioType;
    public String biometricsKey;

    public BioParamBuilder bioType(String bioType) {
        this.bioType = bioType;
        return this;
    }

    public BioParamBuilder biometricsKey(String biometricsKey) {
        this.biometricsKey = biometricsKey;
        return this;
    }

    @Override
    public <T extends CommonReqParam> T build(Class<T> clz) {
        T t = super.build(clz);
        if (t instanceof BioParam) {
            BioParam bioParam = (BioParam) t;
            bioParam.paramInfo.bioType = bioType;
            bioParam.paramInfo.biometricsKey = biometricsKey;
        }
        return t;
    }
}
