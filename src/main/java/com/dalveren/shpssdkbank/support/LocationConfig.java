package com.dalveren.shpssdkbank.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The SDK's background looper: service binding, binder reads and location updates run on it, off
 * the main thread and off the caller's.
 */
public final class LocationConfig {
    private static volatile LocationConfig instance;
    private final HandlerThread thread;
    private final Handler handler;

    private LocationConfig() {
        thread = new HandlerThread("sps-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LocationConfig getInstance() {
        if (instance == null) {
            synchronized (LocationConfig.class) {
                if (instance == null) {
                    instance = new LocationConfig();
                }
            }
        }
        return instance;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public boolean post(Runnable task) {
        return task != null && handler.post(task);
    }
}
