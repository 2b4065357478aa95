package com.dalveren.sz.mediasdk;

import android.content.Context;

/** The media SDK's process state: the application context, set by the first pick page. */
public final class MediaSdk {
    private static final MediaSdk INSTANCE = new MediaSdk();
    private Context appContext;

    public static MediaSdk getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
