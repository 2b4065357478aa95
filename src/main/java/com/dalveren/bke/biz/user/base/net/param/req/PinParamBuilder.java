/*
 * Extends the common builder so that, when the built object is a PinParam, its
 * paramInfo.entryPointId is copied from the builder. Other parameter types come back unchanged
 * from the parent build.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class PinParamBuilder extends CommonParamBuilder {
    private String bioType;

    @Override
    public <T extends CommonReqParam> T build(Class<T> clazz) {
        T params = super.build(clazz);
        if (params instanceof PinParam) {
            PinParam pinParams = (PinParam) params;
            pinParams.paramInfo.entryPointId = entryPointId;
        }
        return params;
    }

    public PinParamBuilder bitType(String bioType) {
        this.bioType = bioType;
        return this;
    }
}
