package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;

import com.dalveren.bke.lib.toolkit.AppProxy;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Conversions between dp, sp and pixels, and the screen's size in pixels.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * metrics(context).density);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** dp to px with the application's display metrics. */
    public static int dp2px(float dp) {
        return dip2px(AppProxy.getInstance().getApplication(), dp);
    }

    /** sp to px with the application's display metrics. */
    public static int sp2px(float sp) {
        return sp2px(AppProxy.getInstance().getApplication(), sp);
    }

    public static int px2dip(Context context, float px) {
        return Math.round(px / metrics(context).density);
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(sp * metrics(context).scaledDensity);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
