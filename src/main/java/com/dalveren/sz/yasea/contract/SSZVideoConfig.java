package com.dalveren.sz.yasea.contract;

/**
 * The push's video encoding settings. encoderType: 0 soft, 1 hardware, 2 soft in use, 3 auto;
 * codec 0 H.264, 1 H.265; the soft* values are the soft encoder's own when it has them.
 */
public class SSZVideoConfig {
    public int width;
    public int height;
    public int realWidth;
    public int realHeight;
    public int encoderType = 3;
    public int codec;
    public int profile;
    public int level;
    public int bitrate;
    /** "cq", "vbr", "cbr" or "cbr_fd"; empty for the codec default. */
    public String bitrateMode;
    public int frameRate = 30;
    public int gop = 60;
    public int videoMinQp;
    public int videoMaxQP;
    public int needDropFrameCount;
    public boolean enableSoftEncoder;
    public boolean enableBlackList;
    public int threads;
    public String x264present;
    public int softThreadCount;
    public int softProfile;
    public int softLevel;
    public int softFrameRate;
    public int softGop;
    public int softBitrate;
    public int softBFrames;
    public int softILookahead;
    public int softRcMode;
    public String softPreset;
    public String softParamsKey;
    public String softParamsValue;
}
