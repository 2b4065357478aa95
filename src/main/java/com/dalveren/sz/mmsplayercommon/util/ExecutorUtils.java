package com.dalveren.sz.mmsplayercommon.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared background pool of the video and live code: up to 4 threads, idle ones end after 30 s. */
public final class ExecutorUtils {
    private static volatile ThreadPoolExecutor executor;

    private ExecutorUtils() {
    }

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ExecutorUtils.class) {
                if (executor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    ThreadFactory factory = r -> {
                        Thread thread = new Thread(r, "sz-worker-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    };
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), factory);
                    pool.allowCoreThreadTimeOut(true);
                    executor = pool;
                }
            }
        }
        return executor;
    }
}
