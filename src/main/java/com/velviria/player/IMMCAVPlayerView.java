package com.velviria.player;

import android.view.View;

/** A view that shows an MMCMediaPlayer's video: it hands its surface to the player. */
public interface IMMCAVPlayerView {
    View getView();

    void setPlayer(MMCMediaPlayer player);

    void setRenderMode(int renderMode);

    void setRenderRotation(int rotation);

    void setVideoRotation(int rotation);

    void setVideoSize(int width, int height);

    void release();
}
