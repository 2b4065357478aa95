package com.velviria.player.utils;

import android.os.HandlerThread;
import android.os.Looper;

import com.velviria.player.config.MMCConfigManager;

import java.util.ArrayDeque;

/**
 * Player threads: when the pool is on ("mmc_android_enable_handler_thread_pool"), a released
 * thread waits in the pool for the next player instead of quitting.
 */
public final class MMCHandlerThreadPool {
    public enum Type { HEAVY }

    private static final MMCHandlerThreadPool INSTANCE = new MMCHandlerThreadPool();
    private final ArrayDeque<HandlerThread> idle = new ArrayDeque<>();

    public static boolean isPoolEnabled() {
        return MMCConfigManager.getBooleanForKey("mmc_android_enable_handler_thread_pool");
    }

    public static MMCHandlerThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized ReuseHandlerThread acquire(Type type) {
        HandlerThread thread = idle.poll();
        if (thread == null) {
            thread = new HandlerThread("MMCPlayer-" + type.name().toLowerCase());
            thread.start();
        }
        return new ReuseHandlerThread(thread, this);
    }

    synchronized void recycle(HandlerThread thread) {
        idle.push(thread);
    }

    /** A player's thread; release() quits it, or hands it back to the pool that gave it. */
    public static class ReuseHandlerThread {
        private final HandlerThread thread;
        private final MMCHandlerThreadPool pool;

        public ReuseHandlerThread(HandlerThread thread) {
            this(thread, null);
        }

        ReuseHandlerThread(HandlerThread thread, MMCHandlerThreadPool pool) {
            this.thread = thread;
            this.pool = pool;
        }

        public Looper getLooper() {
            return thread.getLooper();
        }

        public void release() {
            if (pool != null) {
                pool.recycle(thread);
            } else {
                thread.quitSafely();
            }
        }
    }
}
