package com.dalveren.sz.mmsplayer.player.common;

/** What is known of one prefetched video: its format, and its state (0 started, 1 loaded). */
public class PrefetchInfo {
    public int state;
    public String format;
    public String codecName;
    public String url;
    public String uuid;
    public String defn;
    public int width;
    public int height;
    public int audioBitrate;
    public int bitrate;
    public String vid;
    public long duration;
    public int fps;
    public long cachedSize;
}
