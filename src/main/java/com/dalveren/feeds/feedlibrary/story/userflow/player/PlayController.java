package com.dalveren.feeds.feedlibrary.story.userflow.player;

import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryVideoPlayView;

/** Controls the video view that plays now. */
public class PlayController {
    private final StoryVideoPlayView playView;

    public PlayController(StoryVideoPlayView playView) {
        this.playView = playView;
    }

    public void pause() {
        playView.pausePlayer();
    }

    public void resume() {
        playView.resumePlayer();
    }
}
