/*
 * Gson JSON body for KtpAuthApi.getUKycAddressProofToken, carrying the applicationId, addressType,
 * rdVerifyInfo and uploadType values that addressProof sends as multipart form parts, under the
 * same names.
 */
package com.dalveren.bke.biz.auth.videoauth.data.params;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class GetUKycAddressProofTokenReq {

    @SerializedName("applicationId")
    public String applicationId;

    @SerializedName("addressType")
    public String addressType;

    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;

    @SerializedName("uploadType")
    public String uploadType;

    /**
     * Assigns all four fields exactly as passed, with no checks.
     */
    public GetUKycAddressProofTokenReq(String applicationId, String addressType,
                                       BaseRequestParam.RdVerifyInfo rdVerifyInfo, String uploadType) {
        this.applicationId = applicationId;
        this.addressType = addressType;
        this.rdVerifyInfo = rdVerifyInfo;
        this.uploadType = uploadType;
    }
}
