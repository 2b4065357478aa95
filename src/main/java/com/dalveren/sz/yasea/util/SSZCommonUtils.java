package com.dalveren.sz.yasea.util;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Push helpers: the display's rotation in degrees, and the portrait frame size of a resolution
 * index (0 360p, 1 540p, 2 720p, 3 1080p; any other index 540p).
 */
public final class SSZCommonUtils {
    private static final int[][] SIZES = {{360, 640}, {540, 960}, {720, 1280}, {1080, 1920}};

    private SSZCommonUtils() {
    }

    public static int getMobileRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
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

    public static int getWidthByResolutionIndex(int index) {
        return size(index)[0];
    }

    public static int getHeightByResolutionIndex(int index) {
        return size(index)[1];
    }

    private static int[] size(int index) {
        return index >= 0 && index < SIZES.length ? SIZES[index] : SIZES[1];
    }
}
