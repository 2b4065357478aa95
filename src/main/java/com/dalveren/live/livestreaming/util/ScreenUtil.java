package com.dalveren.live.livestreaming.util;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
