package com.dalveren.feeds.feedlibrary.util;

import android.util.Log;

/** The feeds views' debug log, under the tag "FeedLog" when none is given. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(StringUtils.isEmpty(tag) ? "FeedLog" : tag, message);
    }
}
