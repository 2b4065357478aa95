package com.dalveren.feeds.feedlibrary.util;

import android.util.Log;

/** The story viewer's log, under the tag "FeedLog2". */
public final class FeedLog2 {
    private FeedLog2() {
    }

    public static void log(String tag, String message) {
        Log.i("FeedLog2", tag + ": " + message);
    }
}
