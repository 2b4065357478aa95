/*
 * Builds numbered, named worker threads for the pool executors, each with a chosen daemon flag and
 * Java thread priority. Any Throwable the task throws is logged through AdapterCore's log handler.
 */
package com.dalveren.bke.lib.toolkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Define : ThreadFactory for BkeThreadPoolExecutor
 */

public class BkeThreadFactory implements ThreadFactory {

    private static final String TAG = "BkeThreadFactory";

    private final AtomicInteger mThreadNumber = new AtomicInteger(0);

    private final String namePrefix;
    private final boolean isDaemon;
    private final int priority;


    public BkeThreadFactory(String name) {
        // Priority 5 equals Thread.NORM_PRIORITY; the two-argument form makes non-daemon threads.
        this(name, 5);
    }

    public BkeThreadFactory(String name, int priority) {
        this(name, priority, false);
    }

    public BkeThreadFactory(String name, int priority, boolean isDaemon) {
        this.namePrefix = "bke-" + name + "-";
        this.priority = priority;
        this.isDaemon = isDaemon;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // Names run bke-<name>-0, bke-<name>-1 and so on, for example bke-io-0 for the first io
        // thread.
        Thread thread = new Thread(runnable, namePrefix + mThreadNumber.getAndIncrement()) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable e) {
                    AdapterCore.getLogHandler().e(TAG, "Request threw uncaught throwable ", e);
                }
            }
        };
        thread.setDaemon(isDaemon);
        // This handler only sees throwables that escape the run override above, such as one thrown
        // while logging.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread th, Throwable e) {
                AdapterCore.getLogHandler().e(TAG, "uncaughtException ", e);
            }
        });
        // Thread.setPriority throws IllegalArgumentException for values outside 1..10.
        thread.setPriority(priority);
        return thread;
    }

}
