package com.dalveren.feeds.feedlibrary.data.config;

/** The feeds library's environment: 0 runs the story viewer on its built-in test data, 1 on the app's. */
public final class FeedEnvironment {
    public static int env = 1;

    private FeedEnvironment() {
    }
}
