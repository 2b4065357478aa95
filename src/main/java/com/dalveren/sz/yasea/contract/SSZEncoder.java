package com.dalveren.sz.yasea.contract;

import android.media.MediaFormat;

/** An encoder of the push pipeline: raw frames in, encoded samples out through its callback. */
public interface SSZEncoder {
    interface SSZEncodeCallback {
        void onVideoEncodeReady(MediaFormat format);

        void onEncodeSuccess(SSZEncoder encoder, SSZVideoStream stream);

        void onEncodeFail(SSZEncoder encoder, String reason);
    }

    void init();

    boolean encode(SSZAVFrame avFrame, boolean isKey);

    void setExtendConfig(String params);

    boolean start();

    /** The colour format that frames must come in. */
    int getFormat();

    boolean rebot(boolean forceUseSoft);

    void stop();

    void enableHardwareAccelerate(boolean enable);

    String getEncoderInfo();
}
