/*
 * Runs an EventFlushTask at a fixed rate on TrackerHolder's scheduled executor, with times in
 * seconds. reschedule and setEnabled(true) both cancel the current flushFuture before scheduling a
 * new one, while setEnabled(false) only cancels it. Failures in these steps go to errorCallback,
 * when one is set, instead of being thrown. With the tracker disabled no executor is found and
 * flushFuture ends up null, so no flushes run.
 */
package com.dalveren.seabanktracker.eventhandler;

import com.dalveren.seabanktracker.Tracker;
import com.dalveren.seabanktracker.TrackerHolder;
import com.dalveren.seabanktracker.manager.ThreadExecutors;
import com.dalveren.seabanktracker.utils.EventFlushTask;
import com.dalveren.seabanktracker.utils.ExceptionCallback;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class PeriodicFlusher {

    /**
     * May be null; each report checks it first.
     */
    public ExceptionCallback errorCallback;
    /**
     * Null when nothing was scheduled or no executor was available. After setEnabled(false) it
     * stays set but cancelled, which reschedule's isCancelled check accepts.
     */
    public ScheduledFuture<?> flushFuture;
    @NotNull
    public final EventFlushTask flushTask = new EventFlushTask();
    /**
     * Starts true, yet nothing runs until reschedule or setEnabled(true) is called; reschedule
     * does not read this flag.
     */
    public boolean enabled = true;

    /**
     * period copies this value only at construction: setting defaultPeriod to 60 afterwards leaves
     * period at 40.
     */
    public long defaultPeriod = 40; //40 seconds
    public final long initialDelay = 3; //3 seconds.

    public long period = defaultPeriod;

    /**
     * With reset true, the first flush runs 3 s after the call and then every period (3 s, 43 s,
     * 83 s at the default 40). With reset false, the first run waits a full period (40 s, then 80
     * s).
     */
    public final void reschedule(boolean reset) {
        try {
            if (flushFuture == null || flushFuture.isCancelled()) {
                // flushFuture is already stopped
            } else {
                // Passing false lets a flush that is already running finish instead of
                // interrupting it.
                flushFuture.cancel(false);
            }
        } catch (Exception e) {
            try {
                if (errorCallback != null) {
                    errorCallback.onException(e);
                }
            } catch (Exception callbackError) {
                // a failing callback skips rescheduling and is reported once more
                if (errorCallback != null) {
                    errorCallback.onException(callbackError);
                }
                return;
            }
        }
        try {
            ThreadExecutors executors;
            if (TrackerHolder.enabled) {
                if (TrackerHolder.executorManager == null) {
                    TrackerHolder.executorManager = new ThreadExecutors();
                }
                executors = TrackerHolder.executorManager;
            } else {
                executors = null;
            }
            ScheduledExecutorService service = executors != null ? executors.getScheduledExecutor() : null;
            if (reset) {
                // first run after the short initial delay
                flushFuture = service != null ? service.scheduleAtFixedRate(flushTask, initialDelay, this.period, TimeUnit.SECONDS) : null;
            } else {
                // first run after a full period
                flushFuture = service != null ? service.scheduleAtFixedRate(flushTask, period, period, TimeUnit.SECONDS) : null;
            }
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onException(e);
            }
        }
    }

    public final void setErrorCallback(ExceptionCallback callback) {
        errorCallback = callback;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns before recording the flag when Tracker.instance or its payloadProvider is null, so
     * the call then has no effect.
     */
    public final void setEnabled(boolean enabled) {
        Tracker tracker = Tracker.instance;
        if (tracker == null || tracker.payloadProvider == null) {
            return;
        }
        this.enabled = enabled;
        try {
            if (enabled) {
                // Start Flush Task Scheduler.
                if (flushFuture != null) {
                    flushFuture.cancel(false);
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
                ScheduledExecutorService service = executors != null ? executors.getScheduledExecutor() : null;
                flushFuture = service != null ? service.scheduleAtFixedRate(flushTask, initialDelay, period, TimeUnit.SECONDS) : null;
            } else {
                // Stop flush Task Scheduler.
                if (flushFuture != null) {
                    flushFuture.cancel(false);
                }
            }
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onException(e);
            }
        }
    }
}
