package com.dalveren.sz.videoutils;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native x264 soft encoder (a JNI library that can't load here): contexts are
 * handed out and kept, but no soft encoder opens, so every frame encodes to 0 bytes and the
 * encoder falls back to the hardware codec or reports the failure.
 */
public final class SSZEncoderUtils {
    private static long nextContext;

    private SSZEncoderUtils() {
    }

    public static synchronized long initJniVideoContext(int type) {
        return ++nextContext;
    }

    public static void closeJniVideoContext(long context) {
    }

    public static boolean openSoftEncoder(long context) {
        return false;
    }

    public static void closeSoftEncoder(long context) {
    }

    public static void setEncoderConfigWithThreads(long context, int threads, int profile, int level, int width, int height,
                                                   int frameRate, int gop, int bitrate, String x264Preset) {
    }

    public static void setEncoderConfigWithThreads(long context, int threads, int profile, int level, int width, int height,
                                                   int frameRate, int gop, int bitrate, int bFrames, int lookahead, int rcMode,
                                                   String preset, String paramsKey, String paramsValue) {
    }

    public static void setEncoderResetBitrate(long context, int bitrate) {
    }

    public static int softEncode(long context, MediaCodec.BufferInfo info, ByteBuffer out, byte[] frame, int offset, long pts,
                                 int inFormat, int outFormat, int width, int height, boolean keyFrame, int flags) {
        return 0;
    }
}
