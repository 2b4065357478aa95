package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.c;

public class BioParam extends CommonReqParam {

    /**
     * Created eagerly so BioParamBuilder can write into it without a null check.
     */
    @c("paramInfo")
    public BioParamInfo paramInfo = new BioParamInfo();

    public static class BioParamInfo {

        @c("bioType")
        public String bioType;

        @c("biometricsKey")
        public String biometricsKey;
    }
}
