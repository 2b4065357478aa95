package com.dalveren.addon.filepicker.proto;

import com.google.gson.annotations.SerializedName;

/** One picked file: its content URI, name, size in bytes and MIME type. */
public final class PickedFile {
    @SerializedName("uri")
    public final String uri;
    @SerializedName("name")
    public final String name;
    @SerializedName("size")
    public final long size;
    @SerializedName("mimeType")
    public final String mimeType;

    public PickedFile(String uri, String name, long size, String mimeType) {
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
    }
}
