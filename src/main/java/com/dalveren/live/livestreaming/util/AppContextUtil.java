package com.dalveren.live.livestreaming.util;

import android.content.Context;

/** The application context for the live screens' helpers. */
public final class AppContextUtil {
    private static Context context;

    private AppContextUtil() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
