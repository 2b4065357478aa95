package com.dalveren.bke.lib.compactmodule.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The Activity of the bank that is on top, held weakly.
 */
public final class CurrentActivityStore {
    private static final CurrentActivityStore INSTANCE = new CurrentActivityStore();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static CurrentActivityStore getInstance() {
        return INSTANCE;
    }

    public synchronized Activity getCurrentActivity() {
        return current.get();
    }

    public synchronized void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
