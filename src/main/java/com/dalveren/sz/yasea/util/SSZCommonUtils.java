package com.dalveren.sz.yasea.util;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/** Push helpers: the portrait size of each resolution index and the screen's rotation. */
public final class SSZCommonUtils {
    /** Index 0..3: 360p, 540p, 720p, 1080p, portrait; other indexes take the nearest. */
    private static final int[][] SIZES = {{360, 640}, {540, 960}, {720, 1280}, {1080, 1920}};

    private SSZCommonUtils() {
    }

    private static int[] size(int index) {
        return SIZES[Math.max(0, Math.min(SIZES.length - 1, index))];
    }

    public static int getWidthByResolutionIndex(int index) {
        return size(index)[0];
    }

    public static int getHeightByResolutionIndex(int index) {
        return size(index)[1];
    }

    /** The screen's rotation in degrees (0, 90, 180, 270). */
    public static int getMobileRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
