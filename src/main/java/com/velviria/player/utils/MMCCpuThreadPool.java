package com.velviria.player.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The player's pool for short CPU work (e.g. loading its libraries). */
public final class MMCCpuThreadPool {
    private static volatile ThreadPoolExecutor pool;

    private MMCCpuThreadPool() {
    }

    public static ThreadPoolExecutor get() {
        if (pool == null) {
            synchronized (MMCCpuThreadPool.class) {
                if (pool == null) {
                    int n = Math.max(1, Runtime.getRuntime().availableProcessors());
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(n, n, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), r -> new Thread(r, "mmc-cpu"));
                    executor.allowCoreThreadTimeOut(true);
                    pool = executor;
                }
            }
        }
        return pool;
    }
}
