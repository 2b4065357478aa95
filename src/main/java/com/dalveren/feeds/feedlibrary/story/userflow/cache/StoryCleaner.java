package com.dalveren.feeds.feedlibrary.story.userflow.cache;

import com.dalveren.feeds.feedlibrary.story.userflow.fetch.StoryFetchManager;

/** Drops what the closed viewer kept: the fetched stories, which are stale for the next one. */
public final class StoryCleaner {
    private StoryCleaner() {
    }

    public static void clear() {
        StoryFetchManager.clearFetched();
    }
}
