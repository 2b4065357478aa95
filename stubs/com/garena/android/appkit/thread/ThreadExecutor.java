package com.garena.android.appkit.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's in-house app kit's thread executor (not served): post runs a task on
 * the main thread's queue.
 */
public final class ThreadExecutor {
    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        main.post(runnable);
    }
}
