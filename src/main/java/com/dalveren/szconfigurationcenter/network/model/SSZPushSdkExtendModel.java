package com.dalveren.szconfigurationcenter.network.model;

/** The push SDK's extension settings; getDropFrameStrategy() is the publisher's drop-frame strategy (1 the newer one). */
public class SSZPushSdkExtendModel {
    private int dropFrameStrategy;

    public int getDropFrameStrategy() {
        return dropFrameStrategy;
    }
}
