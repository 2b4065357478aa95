package com.garena.android.appkit.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's in-house app kit's task dispatcher (not served): dispatch runs a task
 * on the main thread's queue.
 */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Runnable runnable) {
        main.post(runnable);
    }
}
