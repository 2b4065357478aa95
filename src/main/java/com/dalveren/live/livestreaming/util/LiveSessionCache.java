package com.dalveren.live.livestreaming.util;

/** The host's session while the host screen lives: whether it is live, its cover and start time. */
public final class LiveSessionCache {
    private static final LiveSessionCache INSTANCE = new LiveSessionCache();

    private volatile boolean living;
    private volatile String coverPic;
    private volatile long startTime;

    private LiveSessionCache() {
    }

    public static LiveSessionCache getInstance() {
        return INSTANCE;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
