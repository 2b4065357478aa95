package com.dalveren.feeds.feedlibrary.story.createflow.datatracing;

import android.util.Log;

/** The story creation flow's tracking events, written to the Android log (no tracker SDK here). */
public final class StoryDataTracing {
    private static final String TAG = "StoryDataTracing";

    private StoryDataTracing() {
    }

    public static void trackPreviewClick(int position) {
        track("preview_click", position);
    }

    public static void trackDelete(int position) {
        track("preview_delete", position);
    }

    public static void trackMenu(int position) {
        track("preview_menu", position);
    }

    private static void track(String event, int position) {
        Log.i(TAG, event + " position=" + position);
    }
}
