/*
 * Drives deletion and sending of cached events for a single CacheEventSender. flushAll deletes
 * each sender's pending cached ids from the EventStore on the calling thread, while dispatchAsync
 * queues a SubSendTask on the scheduled executor. Both fetch components through TrackerHolder's
 * fields under its enabled check, so with the tracker disabled flushAll deletes nothing and
 * dispatchAsync queues nothing.
 */
package com.dalveren.seabanktracker.eventhandler;

import com.dalveren.seabanktracker.TrackerHolder;
import com.dalveren.seabanktracker.eventhandler.sender.subsender.CacheEventSender;
import com.dalveren.seabanktracker.interfaces.SafeRunnable;
import com.dalveren.seabanktracker.manager.ThreadExecutors;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class EventDispatcher {

    /**
     * Only key 1 is present, so flushAll visits exactly one sender.
     */
    @NotNull
    public final Map<Integer, CacheEventSender> senders = MapsKt.mapOf(
            new Pair<Integer, CacheEventSender>( 1, new CacheEventSender())
    );

    public final void flushAll()
    {
        ThreadExecutors executors;
        if (TrackerHolder.enabled) {
            if (TrackerHolder.executorManager == null) {
                TrackerHolder.executorManager = new ThreadExecutors();
            }
            executors = TrackerHolder.executorManager;
        } else {
            executors = null;
        }
        if (executors != null) {
            executors.getScheduledExecutor();
        }
        for (CacheEventSender sender : senders.values() ) {
            HashSet<Long> cachedIds = sender.cachedIds;
            // Senders with nothing pending are skipped without touching the store.
            if(cachedIds.isEmpty())
                continue;
            try {
                EventStore eventStore;
                if (TrackerHolder.enabled) {
                    if (TrackerHolder.eventStore == null) {
                        TrackerHolder.eventStore = new EventStore();
                    }
                    eventStore = TrackerHolder.eventStore;
                } else {
                    eventStore = null;
                }
                Future<Integer> result = eventStore != null ? eventStore.deleteByIds(cachedIds) : null;
                int affectedRows = 0;
                if (result != null) {
                    // Blocks the calling thread with no timeout until the delete finishes; a null
                    // count is treated as 0.
                    Integer count = result.get();
                    affectedRows = count == null ? 0 : count;
                }
                // Any nonzero count clears every pending id: ids {4,5,6} with 2 rows deleted leave
                // none cached, while 0 rows keeps all three.
                if (affectedRows != 0) {
                    // clear cachedIds
                    cachedIds.clear();
                }
            } catch (Exception e) {
                // the ids stay cached and are retried on the next flush
            }
        }
    }

    /**
     * Drops the task silently when the tracker is disabled or no executor exists. SafeRunnable
     * keeps the task's exceptions off the executor thread.
     */
    public final void dispatchAsync(int strategy) {
        ThreadExecutors executors;
        if (TrackerHolder.enabled) {
            if (TrackerHolder.executorManager == null) {
                TrackerHolder.executorManager = new ThreadExecutors();
            }
            executors = TrackerHolder.executorManager;
        } else {
            executors = null;
        }
        if (executors != null) {
            Executor executor = executors.getScheduledExecutor();
            if (executor != null) {
                executor.execute(new SafeRunnable(new SubSendTask(this, strategy)));
            }
        }
    }
}
