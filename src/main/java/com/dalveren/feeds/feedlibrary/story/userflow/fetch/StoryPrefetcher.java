package com.dalveren.feeds.feedlibrary.story.userflow.fetch;

import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryCollectionModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches the stories of the users or collections that the React page shows, one at a time in the background. */
public final class StoryPrefetcher {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "story-prefetch");
        thread.setDaemon(true);
        return thread;
    });
    private static final StoryFetchManager FETCH = new StoryFetchManager();

    private StoryPrefetcher() {
    }

    public static void prefetchUsers(List<StoryUserModel> users) {
        for (final StoryUserModel user : new ArrayList<>(users)) {
            WORKER.execute(() -> FETCH.fetchUserStory(user, null));
        }
    }

    public static void prefetchCollections(List<StoryCollectionModel> collections) {
        for (final StoryCollectionModel collection : new ArrayList<>(collections)) {
            WORKER.execute(() -> FETCH.fetchCollectionStory(collection, null));
        }
    }
}
