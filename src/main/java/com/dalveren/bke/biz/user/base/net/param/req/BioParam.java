/*
 * Gson request body that adds a nested paramInfo object holding the biometric type and key. It is
 * created eagerly so BioParamBuilder can write into it directly.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

public class BioParam extends CommonReqParam {

    @SerializedName("paramInfo")
    public BioParamInfo paramInfo = new BioParamInfo();

    public static class BioParamInfo {

        @SerializedName("bioType")
        public String bioType;

        @SerializedName("biometricsKey")
        public String biometricsKey;
    }
}
