package com.dalveren.addon.filepicker.proto;

import com.dalveren.addon.common.BridgeResultPayload;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PickedFilesResponse extends BridgeResultPayload {
    @SerializedName("files")
    public final List<PickedFile> files;

    public PickedFilesResponse(List<PickedFile> files) {
        this.files = files;
    }
}
