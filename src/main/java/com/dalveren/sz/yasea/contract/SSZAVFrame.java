package com.dalveren.sz.yasea.contract;

/** A raw frame that a push source hands to the encoders: video (with its size and colour type), audio or SEI data. */
public class SSZAVFrame {
    public byte[] avData;
    public long pts;

    public static class SSZVideoFrame extends SSZAVFrame {
        public int width;
        public int height;
        /** The pixel layout; 119 is NV21, converted to NV12 before encoding. */
        public int colorType;
    }

    public static class SSZAudioFrame extends SSZAVFrame {
    }

    public static class SSZSeiFrame extends SSZAVFrame {
    }
}
