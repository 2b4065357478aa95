package com.dalveren.bke.lib.toolkit.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The bank's handlers: one shared handler of the main thread, and named handler threads.
 */
public final class HandlerUtils {
    public static final BkeHandler sMainBkeHandler = new BkeHandler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    /** A Handler on the given looper. */
    public static class BkeHandler extends Handler {
        public BkeHandler(Looper looper) {
            super(looper);
        }
    }

    /** A HandlerThread whose name tells it is the bank's. */
    public static class BkeHandlerThread extends HandlerThread {
        public BkeHandlerThread(String name) {
            super("bke-" + name);
        }
    }
}
