/*
 * Gson-mapped holder for an upload's upload_id, config_id and log_file_url values. Absent keys
 * leave the ints at 0 and the URL null.
 */
package com.dalveren.bke.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadBean {

    @SerializedName("upload_id")
    private int mUploadId;
    @SerializedName("config_id")
    private int mConfigId;
    /**
     * Exposed through getUrl and setUrl, though the JSON key is log_file_url.
     */
    @SerializedName("log_file_url")
    private String mUrl;

    public int getConfigId() {
        return mConfigId;
    }

    public int getUploadId() {
        return mUploadId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setConfigId(int mConfigId) {
        this.mConfigId = mConfigId;
    }

    public void setUploadId(int mUploadId) {
        this.mUploadId = mUploadId;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
