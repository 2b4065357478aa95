package com.dalveren.app.container.web.protocol;

/** The in-app video player page: the video to play. */
public class OpenYoutubePlayerData {
    private final String videoId;

    public OpenYoutubePlayerData(String videoId) {
        this.videoId = videoId;
    }
}
