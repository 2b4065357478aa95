package com.dalveren.feeds.feedlibrary.story.utils;

import android.content.Context;

import com.dalveren.feeds.feedlibrary.util.DisplayUtils;

/** The screen's size in pixels, on which story items are placed, and their scale on it. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    /** An item's stored scale as the view's scale: the editor stores the factor it applied. */
    public static float toViewScale(float fixScale) {
        return fixScale;
    }
}
