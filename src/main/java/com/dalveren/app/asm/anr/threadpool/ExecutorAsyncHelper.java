package com.dalveren.app.asm.anr.threadpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * While enabled, tasks submitted on the main thread are handed to their executor from a
 * background thread, so a busy executor cannot block the main thread.
 */
public final class ExecutorAsyncHelper {
    private static volatile boolean enabled = false;
    public static final HandlerThread handlerThread;
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("executor-async");
        thread.start();
        handlerThread = thread;
        handler = new Handler(thread.getLooper());
    }

    private ExecutorAsyncHelper() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** Only calls on the main thread are moved. */
    public static boolean canPostAsync() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
