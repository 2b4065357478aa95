package com.dalveren.sz.yasea.contract;

/** A source of the push's raw frames (camera, screen). */
public interface SSZPushSource {
    /** Told when the encoder needs frames padded to another stride and slice height. */
    interface PushSizeChangedCallback {
        void onPushSizeChanged(int stride, int sliceHeight);
    }

    /** Takes the source's frames: raw video to encode (in encodeColorFormat), audio and SEI. */
    interface PushSourceCallback {
        int encodeColorFormat();

        void onGetAudioFrame(SSZAVFrame.SSZAudioFrame audioFrame);

        void onGetSeiFrame(SSZAVFrame.SSZSeiFrame seiFrame);

        void onGetVideoFrame(SSZAVFrame.SSZVideoFrame videoFrame);
    }

    /** Told when the source has shown its first frame. */
    interface PushSourceRenderCallback {
        void onFirstFrameAvailable(int width, int height);
    }
}
