package com.dalveren.sz.yasea.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalveren.sz.yasea.SSZLivePushConfig;
import com.dalveren.sz.yasea.contract.SSZPushSource;
import com.dalveren.sz.yasea.contract.SSZVideoConfig;

/**
 * The host's local video for an RTC push: the capture source (camera type and mirror) with the
 * push's settings, handing each frame to the push callback while encoding is on. The effects
 * camera that feeds it is not in the build, so no frames come here.
 */
public class SSZEffectCloudVideoView extends SSZCloudVideoView {
    private final boolean mirror;
    private final int cameraType;
    private SSZVideoConfig videoConfig;
    private SSZLivePushConfig config;
    private Bitmap pauseImage;
    private SSZPushSource.PushSourceCallback pushSourceCallback;
    private SSZPushSource.PushSourceRenderCallback renderCallback;
    private boolean encoding;

    public SSZEffectCloudVideoView(Context context, boolean mirror, int cameraType) {
        super(context);
        this.mirror = mirror;
        this.cameraType = cameraType;
    }

    public void setVideoConfig(SSZVideoConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    public void setConfig(SSZLivePushConfig config) {
        this.config = config;
    }

    /** The settings that stay for the whole push (the pause image). */
    public void setUpFixConfig(SSZLivePushConfig config) {
        this.config = config;
        pauseImage = config.getPauseImg();
    }

    public void updatePauseImage(Bitmap bitmap) {
        pauseImage = bitmap;
    }

    public void setPushSourceCallback(SSZPushSource.PushSourceCallback callback) {
        pushSourceCallback = callback;
    }

    public void setPushSourceRenderCallback(SSZPushSource.PushSourceRenderCallback callback) {
        renderCallback = callback;
    }

    public void enableEncoding() {
        encoding = true;
    }

    public void disableEncoding() {
        encoding = false;
    }


    /** Stops the capture source; release also drops the callbacks. */
    public void stopSource(boolean release) {
        encoding = false;
        if (release) {
            pushSourceCallback = null;
            renderCallback = null;
        }
    }

    public void destory() {
        stopSource(true);
        pauseImage = null;
    }
}
