package com.dalveren.bke.lib.toolkit.util;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Work on background pools with its result on the main thread, and main-thread posts.
 */
public final class ThreadUtils {
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> new Thread(r, "bke-io"));
    private static final ExecutorService CPU = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), r -> new Thread(r, "bke-cpu"));

    private ThreadUtils() {
    }

    /** Work that runs doInBackground on a pool and tells its outcome on the main thread. */
    public abstract static class Task<T> implements Runnable {
        public static final String TAG = "ThreadUtils";
        private final AtomicBoolean cancelled = new AtomicBoolean();

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public void cancel() {
            if (cancelled.compareAndSet(false, true)) {
                runOnUiThread(this::onCancel);
            }
        }

        public boolean isCanceled() {
            return cancelled.get();
        }

        @Override
        public void run() {
            if (isCanceled()) {
                return;
            }
            try {
                final T result = doInBackground();
                if (!isCanceled()) {
                    runOnUiThread(() -> onSuccess(result));
                }
            } catch (Throwable t) {
                if (!isCanceled()) {
                    runOnUiThread(() -> onFail(t));
                }
            }
        }
    }

    public static <T> void executeByIo(Task<T> task) {
        IO.execute(task);
    }

    public static <T> void executeByCpu(Task<T> task) {
        CPU.execute(task);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HandlerUtils.sMainBkeHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        HandlerUtils.sMainBkeHandler.postDelayed(runnable, delayMillis);
    }
}
