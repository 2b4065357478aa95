package com.dalveren.video_player.mmcplayer;

import com.velviria.player.MMCMediaPlayer;

/**
 * The app's player behind a cloud video view: it owns one MMCMediaPlayer, which the view shows.
 * When the view releases that core player, the cloud player drops it and starts a new one for the
 * next play.
 */
public class CloudPlayer {
    public MMCMediaPlayer mediaPlayer;

    public CloudPlayer() {
        this.mediaPlayer = new MMCMediaPlayer();
    }

    /** The view released the core player: the next play uses a new one. */
    public void onCorePlayerReleased() {
        mediaPlayer = new MMCMediaPlayer();
    }
}
