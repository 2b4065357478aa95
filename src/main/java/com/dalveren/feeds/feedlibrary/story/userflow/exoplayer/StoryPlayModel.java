package com.dalveren.feeds.feedlibrary.story.userflow.exoplayer;

import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryVideoPlayView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** A player of the story viewer with the clip it holds and the view that shows it. */
public class StoryPlayModel {
    private final SimpleExoPlayer player;
    private String sessionId;
    private String videoUrl;
    private boolean cached;
    private boolean muted;
    private StoryVideoPlayView playView;

    public StoryPlayModel(SimpleExoPlayer player, String sessionId) {
        this.player = player;
        this.sessionId = sessionId;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** Prepared once the player has been given a clip (it left the idle state). */
    public boolean isPrepared() {
        return player != null && player.getPlaybackState() != Player.STATE_IDLE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public StoryVideoPlayView getPlayView() {
        return playView;
    }

    public void setPlayView(StoryVideoPlayView playView) {
        this.playView = playView;
    }
}
