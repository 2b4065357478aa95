package com.dalveren.addon.mediabrowser.proto;

import com.dalveren.addon.common.BridgeResultPayload;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The media that the user chose (their URIs), or the error when none. */
public final class MediaBrowserResult extends BridgeResultPayload {
    @SerializedName("error")
    public final int error;
    @SerializedName("uris")
    public final List<String> uris;

    public MediaBrowserResult(int error, List<String> uris) {
        this.error = error;
        this.uris = uris;
    }
}
