package com.dalveren.sz.mediasdk.bgm.trim;

import java.io.Serializable;

/** Where the music starts relative to the video, in ms. */
public class TrimAudioParams implements Serializable {
    private long musicPlayTimeOffsetVideo;

    public void setMusicPlayTimeOffsetVideo(long offset) {
        this.musicPlayTimeOffsetVideo = offset;
    }
}
