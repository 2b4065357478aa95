package com.dalveren.sz.yasea.tracking;

/** The push's video tracking data: the codec in use (10 H.264, 11 H.265). */
public class VideoTrackingDataHelper {
    private volatile int codeType;

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
