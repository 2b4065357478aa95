package com.dalveren.sz.yasea.contract;

/** A source of the push's raw frames (camera, screen). */
public interface SSZPushSource {
    /** Told when the encoder needs frames padded to another stride and slice height. */
    interface PushSizeChangedCallback {
        void onPushSizeChanged(int stride, int sliceHeight);
    }

    /** Gets the source's frames for the push. */
    interface PushSourceCallback {
        /** The MediaCodec colour format that video frames are to come in. */
        int encodeColorFormat();

        void onGetAudioFrame(SSZAVFrame.SSZAudioFrame audioFrame);

        void onGetSeiFrame(SSZAVFrame.SSZSeiFrame seiFrame);

        void onGetVideoFrame(SSZAVFrame.SSZVideoFrame videoFrame);
    }

    /** Told when the source shows its first frame. */
    interface PushSourceRenderCallback {
        void onFirstFrameAvailable(int width, int height);
    }
}
