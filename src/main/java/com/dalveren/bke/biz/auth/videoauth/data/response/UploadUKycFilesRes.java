/*
 * Response of uploadUKycFiles; fileUrlList stays null if the reply omits it.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class UploadUKycFilesRes {

    @SerializedName("fileUrlList")
    public String[] fileUrlList;
}
