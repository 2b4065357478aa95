package com.dalveren.feeds.feedlibrary.story.userflow;

/** Switches of the story viewer. */
public final class StoryConfig {
    /** Whether a page takes over the player that an earlier page prepared for it. */
    public static boolean reusePlayerEnabled = true;

    private StoryConfig() {
    }
}
