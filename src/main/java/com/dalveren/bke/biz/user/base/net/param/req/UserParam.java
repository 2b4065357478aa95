package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/** A user request with the account and linked shop fields; UserParamBuilder fills it. */
public class UserParam extends CommonReqParam {
    @SerializedName("type")
    public String type;

    @SerializedName("encryUid")
    public String encryUid;

    @SerializedName("loginType")
    public String loginType;

    @SerializedName("shopeeRequestId")
    public String shopeeRequestId;

    @SerializedName("paramInfo")
    public ParamInfo paramInfo = new ParamInfo();

    public static class ParamInfo {
        @SerializedName("shopeeName")
        public String shopeeName;
        @SerializedName("shopeeUserName")
        public String shopeeUserName;
        @SerializedName("shopeeUid")
        public String shopeeUid;
        @SerializedName("shopeeEmail")
        public String shopeeEmail;
        @SerializedName("shopeeAvatar")
        public String shopeeAvatar;
        @SerializedName("shopeePhone")
        public String shopeePhone;
        @SerializedName("shopeeStatus")
        public int shopeeStatus;
        @SerializedName("bankCyCode")
        public String bankCyCode;
        @SerializedName("bankPhone")
        public String bankPhone;
        @SerializedName("encryUid")
        public String encryUid;
        @SerializedName("entryPointId")
        public String entryPointId;
    }
}
