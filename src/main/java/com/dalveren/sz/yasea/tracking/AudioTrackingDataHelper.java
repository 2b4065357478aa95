package com.dalveren.sz.yasea.tracking;

/** The push's audio tracking data: what has been sent, with the queue's length at the last send. */
public class AudioTrackingDataHelper {
    private long outBytes;
    private int cachedFrames;

    public synchronized void calculateOutData(int cachedFrames, int bytes) {
        this.cachedFrames = cachedFrames;
        outBytes += bytes;
    }
}
