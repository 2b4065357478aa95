/*
 * Lazily creates four separate single-thread executors and hands them out through getters. Each
 * getter builds its executor on the first call and returns that same instance on every later call.
 * Because each executor has one thread, tasks sent to the same executor run one at a time in the
 * order they were submitted.
 */
package com.dalveren.seabanktracker.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadExecutors {
    private ExecutorService singleExecutor;
    private ScheduledExecutorService scheduledExecutor;
    private ExecutorService secondaryExecutor;

    public final ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            // Created only when first requested, so an executor that is never asked for never
            // starts a thread.
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        return singleExecutor;
    }

    public final ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            // Runs delayed or periodic tasks on its own single thread, separate from the other
            // three executors.
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledExecutor;
    }

    public final ExecutorService getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            secondaryExecutor = Executors.newSingleThreadExecutor();
        }
        return secondaryExecutor;
    }

    private ExecutorService cacheExecutor;

    public final ExecutorService getCacheExecutor() {
        if (cacheExecutor == null) {
            cacheExecutor = Executors.newSingleThreadExecutor();
        }
        return cacheExecutor;
    }
}
