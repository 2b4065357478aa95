package com.dalveren.sz.yasea;

import android.graphics.Bitmap;

/**
 * The push's own settings beside the encoder's: whether a pause image stands in for the camera
 * (pauseFlag 1), that image, and the resolution index (see SSZCommonUtils).
 */
public class SSZLivePushConfig {
    private int pauseFlag;
    private Bitmap pauseImg;
    private int videoResolution = 1;

    public void setPauseFlag(int pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }
}
