package com.dalveren.feeds.feedlibrary;

import android.content.Context;

import com.dalveren.app.application.ShopeeApplication;

/** The feeds library's hold on the app: the application context it works in. */
public final class FeedLibraryManager {
    private static final FeedLibraryManager INSTANCE = new FeedLibraryManager();

    private FeedLibraryManager() {
    }

    public static FeedLibraryManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ShopeeApplication.get();
    }
}
