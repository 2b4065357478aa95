package com.dalveren.leego.util;

import android.content.Context;

/** The screen width (px) that DRE layouts are measured against; set again when the window changes. */
public final class TangramViewMetrics {
    private static int screenWidth;

    private TangramViewMetrics() {
    }

    public static void initWith(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return screenWidth;
    }
}
