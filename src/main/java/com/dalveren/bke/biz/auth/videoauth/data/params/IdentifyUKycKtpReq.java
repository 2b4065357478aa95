/*
 * Gson JSON body for KtpAuthApi.identifyUKycKtp, naming the photo by its idPhotoUrl instead of
 * sending image bytes.
 */
package com.dalveren.bke.biz.auth.videoauth.data.params;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class IdentifyUKycKtpReq {

    @SerializedName("applicationId")
    public String applicationId;

    /**
     * An int, so it goes out as a JSON number, such as 3 rather than the "3" that the String
     * idType of GetUKycKtpTokenReq would produce.
     */
    @SerializedName("idType")
    public int idType;

    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;

    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;

    public IdentifyUKycKtpReq(String applicationId, int idType, BaseRequestParam.RdVerifyInfo rdVerifyInfo, String idPhotoUrl) {
        this.applicationId = applicationId;
        this.idType = idType;
        this.rdVerifyInfo = rdVerifyInfo;
        this.idPhotoUrl = idPhotoUrl;
    }
}
