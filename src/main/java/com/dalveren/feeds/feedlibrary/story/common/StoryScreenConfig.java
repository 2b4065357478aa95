package com.dalveren.feeds.feedlibrary.story.common;

/** Whether the story screens cover the status bar. */
public final class StoryScreenConfig {
    private static boolean fullScreen = true;

    private StoryScreenConfig() {
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }
}
