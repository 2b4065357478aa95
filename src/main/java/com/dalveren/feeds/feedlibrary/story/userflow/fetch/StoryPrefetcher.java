package com.dalveren.feeds.feedlibrary.story.userflow.fetch;

import android.content.Context;

import com.dalveren.feeds.feedlibrary.FeedLibraryManager;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.DownloadManagerProvider;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryUserItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryVideoItem;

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
            WORKER.execute(() -> prefetchVideos(FETCH.fetchUserStory(user, null)));
        }
    }

    public static void prefetchCollections(List<StoryCollectionModel> collections) {
        for (final StoryCollectionModel collection : new ArrayList<>(collections)) {
            WORKER.execute(() -> prefetchVideos(FETCH.fetchCollectionStory(collection, null)));
        }
    }

    /** Downloads the videos of the fetched stories that are not in the video cache yet. */
    private static void prefetchVideos(StoryUserItem item) {
        if (item == null || item.getStoryList() == null) {
            return;
        }
        Context context = FeedLibraryManager.getInstance().getContext();
        for (StoryBasicModel story : item.getStoryList()) {
            StoryVideoItem video = story.getContent() == null ? null : story.getContent().getVideo();
            if (video != null && video.getVideo_url() != null && !video.isLocalVideo()
                    && !DownloadManagerProvider.getInstance().isCached(context, video.getVideo_url())) {
                DownloadManagerProvider.getInstance().download(context, video.getVideo_url());
            }
        }
    }
}
