package com.dalveren.addon.rncrashfeatures.json;

import com.google.gson.annotations.SerializedName;

/** The crash features that a page reports or asks for, by name. */
public final class CrashFeatureRequest {
    @SerializedName("features")
    public final java.util.List<String> features;

    public CrashFeatureRequest(java.util.List<String> features) {
        this.features = features;
    }
}
