package com.dalveren.livetechsdk.trackreport;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Calls its listener every LOOP_INTERVAL_MS on a thread of its own, from start() on (a daemon thread). */
public class SZTrackingLoopManager {
    public static final long LOOP_INTERVAL_MS = 10_000L;

    public interface SZTrackingLoopListener {
        void onLoop();
    }

    private final SZTrackingLoopListener listener;
    private ScheduledExecutorService executor;

    public SZTrackingLoopManager(SZTrackingLoopListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "SZTrackingLoop");
            t.setDaemon(true);
            return t;
        });
        executor.scheduleWithFixedDelay(() -> {
            if (listener != null) {
                listener.onLoop();
            }
        }, LOOP_INTERVAL_MS, LOOP_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
}
