package com.dalveren.sz.livelogreport;

/**
 * Stand-in for the player core's format selection, a native library that can't load here: it
 * selects nothing (null), so callers play the url they were given.
 */
public final class LiveLogReport {
    private static final LiveLogReport INSTANCE = new LiveLogReport();

    private LiveLogReport() {
    }

    public static LiveLogReport getInstance() {
        return INSTANCE;
    }

    public String selectFormat(String mmsData, String cacheInfoJson, String cacheKey, int bitrateEstimate,
                               int networkType, int sceneId, int detectedBandwidth, String tag) {
        return null;
    }
}
