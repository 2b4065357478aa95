/*
 * Request fields for the ID photo OCR identify call, naming the photo by idPhotoUrl and carrying
 * entryPointId and a capture method.
 */
package com.dalveren.bke.biz.auth.videoauth.data.params;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class KtpIdentifyParam {

    @SerializedName("idType")
    public String idType;

    @SerializedName("applicationId")
    public String applicationId;

    @SerializedName("entryPointId")
    public String entryPointId;

    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;

    /**
     * Preset to the MANUAL capture value, so an instance whose field is never reassigned still
     * sends a capture method.
     */
    @SerializedName("captureMethod")
    public String captureMethod = EkycCaptureMethod.MANUAL.getValue();

    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;


}
