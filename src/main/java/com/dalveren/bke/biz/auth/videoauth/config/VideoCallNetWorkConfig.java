/*
 * Holds mutable network-test settings, defaulting to enabled with speed 125.
 */
package com.dalveren.bke.biz.auth.videoauth.config;

public class VideoCallNetWorkConfig {

    public boolean isNetworkTestEnabled = true;

    public int networkTestSpeed = 125;

    public VideoCallNetWorkConfig() {
    }

}
