package com.dalveren.addon.filedownloader.proto;

import com.dalveren.addon.common.BridgeResultPayload;
import com.google.gson.annotations.SerializedName;

/** A file to download: its URL and the name that it is saved under (the URL's last segment when none). */
public final class DownloadRequest extends BridgeResultPayload {
    @SerializedName("url")
    public final String url;

    @SerializedName("fileName")
    public final String fileName;

    public DownloadRequest(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }
}
