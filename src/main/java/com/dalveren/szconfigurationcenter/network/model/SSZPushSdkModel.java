package com.dalveren.szconfigurationcenter.network.model;

/** The push SDK's part of the configuration centre's answer; getExtend() is its extension block. */
public class SSZPushSdkModel {
    private SSZPushSdkExtendModel extend;

    public SSZPushSdkExtendModel getExtend() {
        return extend;
    }
}
