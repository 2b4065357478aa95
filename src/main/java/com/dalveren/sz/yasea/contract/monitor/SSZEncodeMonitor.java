package com.dalveren.sz.yasea.contract.monitor;

/** Watches the push encoders: which one was set up (type 1 video; encoder 1 hardware, 2 soft), starts and failures. */
public interface SSZEncodeMonitor {
    void onEncoderSetupSucc(int type, int encoderType, String codec);

    void onEncoderSetupFail(int type, int encoderType, String codec);

    void onVideoSoftEncoderSetupSucc(int encoderType);

    void onVideoHWEncoderFailed(int encoderType);

    void onVideoSW2HWEncoder();

    void onEncoderStart(int type);

    void onEncodeFail(int type);
}
