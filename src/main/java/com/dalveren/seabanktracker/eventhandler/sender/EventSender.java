/*
 * Declares how cached events are sent and how a sent batch is cleared from the cache. sendBatch's
 * default passes to SendHelper, which deletes the batch's ids together with the sender's pending
 * ids from the EventStore. It then updates that pending set, notifies the tracker's listener and
 * submits a RestoreRateTask on the single executor. SendHelper casts the sender to
 * CacheEventSender, so any other implementation fails there with a ClassCastException.
 */
package com.dalveren.seabanktracker.eventhandler.sender;

import com.dalveren.seabanktracker.Tracker;
import com.dalveren.seabanktracker.TrackerHolder;
import com.dalveren.seabanktracker.eventhandler.EventStore;
import com.dalveren.seabanktracker.eventhandler.cache.CacheModel;
import com.dalveren.seabanktracker.eventhandler.sender.subsender.CacheEventSender;
import com.dalveren.seabanktracker.manager.ThreadExecutors;
import com.dalveren.seabanktracker.utils.EventSendListener;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface EventSender<T> {

    void sendPending();

    Response<ResponseBody> sendRequest(T data) throws IOException;

    /**
     * Exceptions from waiting on the delete propagate to the caller; the pending-set update, the
     * listener call and the RestoreRateTask are then skipped.
     */
    default void sendBatch(List<CacheModel> events) throws InterruptedException, ExecutionException, TimeoutException {
        SendHelper.sendBatch(this, events);
    }

    /*
    * Removes a sent batch from the cache and notifies the listener.
    * */
    final class SendHelper {
        public static <T> void sendBatch(EventSender<T> sender, List<CacheModel> events) throws InterruptedException, ExecutionException, TimeoutException {
            // Merges the batch ids with those left pending by earlier failures, and duplicates
            // collapse: batch {7,8} with pending {5} deletes {5,7,8}.
            HashSet<Long> cachedIds = new HashSet<>();
            for(CacheModel event: events)
            {
                cachedIds.add(event.getId());
            }

            int affectedRows = 0;
            cachedIds.addAll(((CacheEventSender)sender).cachedIds);
            if (!cachedIds.isEmpty())
            {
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
                if (result != null) {
                    // Waits at most 3 seconds, then throws TimeoutException to the caller.
                    Integer count = result.get(3, TimeUnit.SECONDS);
                    affectedRows = count == null ? 0 : count;
                }

                // Zero rows, which is also the result when the tracker is disabled, keeps all of
                // {5,7,8} pending. Any nonzero count removes all of them, even if fewer rows were
                // deleted.
                if (affectedRows == 0) {
                    // failed delete cache items. try again later.
                    ((CacheEventSender)sender).cachedIds.addAll(cachedIds);
                } else {
                    ((CacheEventSender)sender).cachedIds.removeAll(cachedIds);
                }
            }
            // Reached whether or not the delete succeeded; the listener gets the endpoint with an
            // "endpoint: " prefix and the original batch.
            EventSendListener listener = Tracker.Companion.getInstance().metadata;
            if (listener != null) {
                listener.onSuccessSendEvents("endpoint: ".concat(((CacheEventSender)sender).getEndpoint()), events);
            }
            ThreadExecutors executors;
            if (TrackerHolder.enabled) {
                if (TrackerHolder.executorManager == null) {
                    TrackerHolder.executorManager = new ThreadExecutors();
                }
                executors = TrackerHolder.executorManager;
            } else {
                executors = null;
            }
            ExecutorService executorManager = executors != null ? executors.getSingleExecutor() : null;
            if (executorManager != null) {
                executorManager.submit(new RestoreRateTask(sender));
            }
        }

    }
}
