package com.dalveren.sz.yasea;

import android.graphics.Bitmap;

/** The push's settings: the resolution index and what is pushed while the host pauses. */
public class SSZLivePushConfig {
    private int pauseFlag;
    private Bitmap pauseImg;
    private int videoResolution;

    /** 1: push the pause image while paused; 0: push nothing. */
    public void setPauseFlag(int pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

    public int getPauseFlag() {
        return pauseFlag;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }

    public Bitmap getPauseImg() {
        return pauseImg;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public int getVideoResolution() {
        return videoResolution;
    }
}
