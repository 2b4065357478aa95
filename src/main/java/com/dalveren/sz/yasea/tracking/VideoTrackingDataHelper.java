package com.dalveren.sz.yasea.tracking;

/**
 * The push's video tracking data: the codec in use (10 H.264, 11 H.265), the transmission type
 * (1 tcp, 2 srt), and what has been sent with the queue's length at the last send.
 */
public class VideoTrackingDataHelper {
    private volatile int codeType;
    private volatile int transmissionType;
    private long outBytes;
    private int cachedFrames;

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setTransmissionType(int transmissionType) {
        this.transmissionType = transmissionType;
    }

    public synchronized void calculateOutData(int cachedFrames, int bytes) {
        this.cachedFrames = cachedFrames;
        outBytes += bytes;
    }
}
