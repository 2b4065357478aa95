package com.dalveren.shpssdkbank.thread;

import com.dalveren.shpssdkbank.support.AppLogger;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's tasks on its WorkerPoolExecutor pools, one pool per PoolKind, created on first
 * use. Delays and periods are kept by one timer thread that hands each run to the pool.
 */
public final class Scheduler {
    private static final int FIXED_POOL_SIZE = 4;
    private static volatile Scheduler instance;
    private final Map<PoolKind, WorkerPoolExecutor> pools = new EnumMap<>(PoolKind.class);
    private final ThreadLocal<PoolKind> currentKind = new ThreadLocal<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "sps-timer");
        t.setDaemon(true);
        return t;
    });

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        if (instance == null) {
            synchronized (Scheduler.class) {
                if (instance == null) {
                    instance = new Scheduler();
                }
            }
        }
        return instance;
    }

    /** The kind of pool whose thread is running this call, or null outside the SDK's pools. */
    public PoolKind currentPoolKind() {
        return currentKind.get();
    }

    private synchronized WorkerPoolExecutor pool(PoolKind kind, int priority) {
        WorkerPoolExecutor pool = pools.get(kind);
        if (pool == null) {
            pool = WorkerPoolExecutor.create(kind, FIXED_POOL_SIZE, priority);
            pools.put(kind, pool);
        }
        return pool;
    }

    private void runIn(PoolKind kind, int priority, Runnable body) {
        pool(kind, priority).execute(() -> {
            currentKind.set(kind);
            try {
                body.run();
            } finally {
                currentKind.remove();
            }
        });
    }

    private void later(PoolKind kind, int priority, Runnable body, long delay, long period, TimeUnit unit) {
        Runnable handOver = () -> runIn(kind, priority, body);
        if (period > 0) {
            timer.scheduleAtFixedRate(handOver, delay, period, unit);
        } else if (delay > 0) {
            timer.schedule(handOver, delay, unit);
        } else {
            handOver.run();
        }
    }

    /** Runs the callable on the pool after the delay, and every period after that when period > 0. */
    public <T> void schedule(PoolKind kind, Callable<T> callable, long delay, long period, TimeUnit unit) {
        later(kind, Thread.NORM_PRIORITY, () -> {
            try {
                callable.call();
            } catch (Throwable t) {
                AppLogger.logWarnStack(t);
            }
        }, delay, period, unit == null ? TimeUnit.MILLISECONDS : unit);
    }

    /**
     * Runs the task, retried up to maxRetries times after a failure; the error callback hears of
     * the last failure, the completion of the end of a one-shot task. The interceptor can skip a run.
     */
    public <T> void submit(PoolKind kind, Task.SuccessCallback<T> task, int maxRetries, int priority,
                           long delay, long period, TimeUnit unit, Task.Interceptor2 interceptor,
                           Task.ErrorCallback<T> errorCallback, Task.Completion completion, Task.Tag tag) {
        later(kind, priority, () -> {
            if (interceptor != null && interceptor.intercept()) {
                return;
            }
            Throwable last = null;
            for (int attempt = 0; attempt <= Math.max(maxRetries, 0); attempt++) {
                try {
                    task.call();
                    last = null;
                    break;
                } catch (Throwable t) {
                    last = t;
                }
            }
            if (last != null) {
                AppLogger.logWarn((tag != null ? tag.name() : "task") + " failed: " + last);
                if (errorCallback != null) {
                    errorCallback.onError(last);
                }
            }
            if (period <= 0 && completion != null) {
                completion.onComplete();
            }
        }, delay, period, unit == null ? TimeUnit.MILLISECONDS : unit);
    }
}
