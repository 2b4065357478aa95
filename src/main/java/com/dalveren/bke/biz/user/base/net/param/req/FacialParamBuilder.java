/*
 * Adds identity and face-liveness values to the common builder. build copies the four identity
 * values into FacialParam.paramInfo and the liveness values into rdVerifyInfo.fvInfo, after the
 * common fields are set.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class FacialParamBuilder extends CommonParamBuilder {

    protected String idNumber;
    protected String name;
    protected String imgUrl;
    protected String idType;

    /**
     * From here down, the values go to rdVerifyInfo.fvInfo rather than to paramInfo.
     */
    protected String[] photoReference;
    protected String livenessCheckResult;
    protected String lcType;
    protected String uuid;
    protected String fvVersion;
    protected String lcRequestId;

    public FacialParamBuilder idNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public FacialParamBuilder name(String name) {
        this.name = name;
        return this;
    }

    public FacialParamBuilder imgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public FacialParamBuilder idType(String idType) {
        this.idType = idType;
        return this;
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to the array also
     * appear in the built request.
     */
    public FacialParamBuilder photoReference(String[] photoReference) {
        this.photoReference = photoReference;
        return this;
    }

    public FacialParamBuilder livenessCheckResult(String livenessCheckResult) {
        this.livenessCheckResult = livenessCheckResult;
        return this;
    }

    public FacialParamBuilder lcType(String lcType) {
        this.lcType = lcType;
        return this;
    }

    public FacialParamBuilder uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public FacialParamBuilder fvVersion(String fvVersion) {
        this.fvVersion = fvVersion;
        return this;
    }

    public FacialParamBuilder lcRequestId(String lcRequestId) {
        this.lcRequestId = lcRequestId;
        return this;
    }

    @Override
    public <T extends CommonReqParam> T build(Class<T> clz) {
        T t = super.build(clz);
        // For any clz that is not FacialParam or a subclass, every facial value collected here is
        // dropped.
        if (t instanceof FacialParam) {
            FacialParam facialParam = (FacialParam) t;
            facialParam.paramInfo.idNumber = this.idNumber;
            facialParam.paramInfo.name = this.name;
            facialParam.paramInfo.imgUrl = this.imgUrl;
            facialParam.paramInfo.idType = this.idType;
            // fvInfo is non-null here only because the FacialParam constructor creates it whenever
            // rdVerifyInfo exists. It is read through t, which is the same object as facialParam.
            BaseRequestParam.FvInfo fvInfo = t.rdVerifyInfo.fvInfo;
            fvInfo.photoReference = this.photoReference;
            fvInfo.livenessCheckResult = this.livenessCheckResult;
            fvInfo.lcType = this.lcType;
            fvInfo.uuid = this.uuid;
            fvInfo.fvVersion = this.fvVersion;
            fvInfo.lcRequestId = this.lcRequestId;
        }
        return t;
    }
}
