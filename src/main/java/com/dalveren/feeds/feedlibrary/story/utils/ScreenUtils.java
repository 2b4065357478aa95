package com.dalveren.feeds.feedlibrary.story.utils;

import android.content.Context;

/** The screen's size in pixels, on which story items are placed, and their scale on it. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** An item's stored scale as the view's scale: the editor stores the factor it applied. */
    public static float toViewScale(float fixScale) {
        return fixScale;
    }
}
