package com.dalveren.feeds.feedlibrary.view.preview;

import android.content.Context;

/** The screen's size in pixels, as the previews size themselves. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
