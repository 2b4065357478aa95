package com.dalveren.bke.lib.net.download;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The download pool: three threads; a task that is cancelled stops or never starts. */
final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private ThreadPoolExecutor executor;
    private final Map<Runnable, Future<?>> futures = new ConcurrentHashMap<>();

    private ThreadPoolManager() {
    }

    static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    synchronized void init() {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                    r -> new Thread(r, "bke-download"));
            executor.allowCoreThreadTimeOut(true);
        }
    }

    void execute(Runnable task) {
        init();
        FutureTask<Void> future = new FutureTask<>(() -> {
            try {
                task.run();
            } finally {
                futures.remove(task);
            }
        }, null);
        futures.put(task, future);
        executor.execute(future);
    }

    void cancel(Runnable task) {
        if (task instanceof BaseLoadTask) {
            ((BaseLoadTask) task).cancle();
        }
        Future<?> future = futures.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }
}
