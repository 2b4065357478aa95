package com.dalveren.live.livestreaming.data.entity;

/** How the host pushes: sdk 0 is the Tencent pusher, any other value the app's own RTC push. */
public class PushControl {
    private int sdk;

    public int getSdk() {
        return sdk;
    }
}
