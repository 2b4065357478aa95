package com.dalveren.bke.lib.media.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;

/** Sizes of the image picker's grid and the size check of a picked file. */
public final class Utils {
    /** Columns of the picker's grid. */
    private static final int GRID_COLUMNS = 3;

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The side of one grid cell: the screen width over the columns, less their 2dp gaps. */
    public static int getImageItemWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int space = dp2px(activity, 2);
        return (metrics.widthPixels - space * (GRID_COLUMNS - 1)) / GRID_COLUMNS;
    }

    /** True when the file exists and holds at most limitKb kilobytes. */
    public static boolean checkFileSizeValid(String path, long limitKb) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() <= limitKb * 1024L;
    }
}
