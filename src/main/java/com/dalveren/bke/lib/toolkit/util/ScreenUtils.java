package com.dalveren.bke.lib.toolkit.util;

import android.app.Activity;
import android.content.Context;

/**
 * Screen size in pixels. The forms without a context point at {@link DensityUtils}.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth2(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth2(context);
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight2(Activity activity) {
        return getScreenHeight(activity);
    }

    public static int getScreenHeight() {
        return DensityUtils.getScreenHeight();
    }
}
