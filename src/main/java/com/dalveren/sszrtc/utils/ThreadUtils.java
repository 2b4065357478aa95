package com.dalveren.sszrtc.utils;

import android.os.Handler;
import android.os.Looper;

/** Checks that the engine's work runs on the thread it belongs to. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isOnThread(Handler handler) {
        return handler.getLooper() == Looper.myLooper();
    }

    public static void checkThread(Handler handler) {
        if (!isOnThread(handler)) {
            throw new IllegalStateException("not on thread " + handler.getLooper().getThread().getName()
                    + " but on " + Thread.currentThread().getName());
        }
    }

    public static void checkWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }
}
