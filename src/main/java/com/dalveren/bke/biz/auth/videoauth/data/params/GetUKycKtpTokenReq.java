/*
 * Gson JSON body for KtpAuthApi.getUKycKtpToken; idType is a String here, so it serializes as a
 * JSON string, while IdentifyUKycKtpReq sends idType as a number.
 */
package com.dalveren.bke.biz.auth.videoauth.data.params;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class GetUKycKtpTokenReq {

    @SerializedName("applicationId")
    public String applicationId;

    @SerializedName("idType")
    public String idType;

    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;

    public GetUKycKtpTokenReq(String applicationId, String idType, BaseRequestParam.RdVerifyInfo rdVerifyInfo) {
        this.applicationId = applicationId;
        this.idType = idType;
        this.rdVerifyInfo = rdVerifyInfo;
    }
}
