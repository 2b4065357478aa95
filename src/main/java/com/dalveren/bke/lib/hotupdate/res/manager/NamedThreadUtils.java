/*
 * Starts a runnable on a new thread with the given name and returns without waiting for it.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.os.Handler;
import android.os.Looper;

class NamedThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static void startNamedThread(Runnable runnable,String threadName) {
        Thread thread = new Thread(runnable);
        thread.setName(threadName);
        thread.start();
    }

}
