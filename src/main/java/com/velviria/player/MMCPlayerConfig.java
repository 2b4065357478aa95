package com.velviria.player;

/** The player's settings for one play scene; the native player reads its fields. */
public class MMCPlayerConfig {
    private int sceneId;
    private boolean enableStopSpeedUpWhenOriLiveStream;
    private boolean useNewLagStatistic;
    private int decodeThreadNum;
    private boolean useOffscreen;

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setEnableStopSpeedUpWhenOriLiveStream(boolean enable) {
        this.enableStopSpeedUpWhenOriLiveStream = enable;
    }

    public void setUseNewLagStatistic(boolean use) {
        this.useNewLagStatistic = use;
    }

    public void setDecodeThreadNum(int num) {
        this.decodeThreadNum = num;
    }

    public void setUseOffscreen(boolean useOffscreen) {
        this.useOffscreen = useOffscreen;
    }
}
