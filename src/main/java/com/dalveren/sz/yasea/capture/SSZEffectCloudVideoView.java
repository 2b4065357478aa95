package com.dalveren.sz.yasea.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalveren.sz.yasea.SSZLivePushConfig;
import com.dalveren.sz.yasea.contract.SSZPushSource;
import com.dalveren.sz.yasea.contract.SSZVideoConfig;

/**
 * The push's local view with camera capture and effects: it keeps the encoder and push settings,
 * the pause image and the frame callbacks, and hands frames on only while encoding is enabled and
 * the source runs. The camera and effect renderer are the device's; none runs here.
 */
public class SSZEffectCloudVideoView extends SSZCloudVideoView {
    private final boolean useSelfCapture;
    private final int cameraType;
    private SSZVideoConfig videoConfig;
    private SSZLivePushConfig config;
    private SSZLivePushConfig fixConfig;
    private Bitmap pauseImage;
    private SSZPushSource.PushSourceCallback pushSourceCallback;
    private SSZPushSource.PushSourceRenderCallback renderCallback;
    private boolean encoding;
    private boolean stopped;

    public SSZEffectCloudVideoView(Context context, boolean useSelfCapture, int cameraType) {
        super(context);
        this.useSelfCapture = useSelfCapture;
        this.cameraType = cameraType;
    }

    public void setVideoConfig(SSZVideoConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    public void setConfig(SSZLivePushConfig config) {
        this.config = config;
    }

    public void setUpFixConfig(SSZLivePushConfig fixConfig) {
        this.fixConfig = fixConfig;
    }

    public void updatePauseImage(Bitmap pauseImage) {
        this.pauseImage = pauseImage;
    }

    public void setPushSourceCallback(SSZPushSource.PushSourceCallback callback) {
        this.pushSourceCallback = callback;
    }

    public void setPushSourceRenderCallback(SSZPushSource.PushSourceRenderCallback callback) {
        this.renderCallback = callback;
    }

    public void enableEncoding() {
        encoding = true;
    }

    public void disableEncoding() {
        encoding = false;
    }

    public void stopSource(boolean releaseCamera) {
        stopped = true;
        encoding = false;
    }

    public void destory() {
        stopSource(true);
        pushSourceCallback = null;
        renderCallback = null;
    }
}
