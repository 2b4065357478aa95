package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/** A PIN request; PinParamBuilder copies the entry point into paramInfo. */
public class PinParam extends CommonReqParam {
    @SerializedName("paramInfo")
    public ParamInfo paramInfo = new ParamInfo();

    public static class ParamInfo {
        @SerializedName("entryPointId")
        public String entryPointId;
    }
}
