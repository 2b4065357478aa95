/*
 * Request body for face verification that adds a paramInfo object for identity details and makes
 * sure rdVerifyInfo holds an FvInfo for the liveness values.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class FacialParam extends CommonReqParam {

    @SerializedName("paramInfo")
    public ParamInfo paramInfo = new ParamInfo();

    /**
     * Runs after the superclass constructor, so an inherited rdVerifyInfo is already visible.
     * instanceof is false for null, so a missing fvInfo is created here and FacialParamBuilder can
     * write into it unchecked.
     */
    public FacialParam() {
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = this.rdVerifyInfo;
        if (rdVerifyInfo != null) {
            if (!(rdVerifyInfo.fvInfo instanceof BaseRequestParam.FvInfo)) {
                rdVerifyInfo.fvInfo = new BaseRequestParam.FvInfo();
            }
        }
    }

    public static class ParamInfo {
        @SerializedName("idNumber")
        public String idNumber;

        @SerializedName("name")
        public String name;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("idType")
        public String idType;
    }
}
