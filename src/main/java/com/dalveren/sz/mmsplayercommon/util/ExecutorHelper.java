package com.dalveren.sz.mmsplayercommon.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The player SDK's background pool for file and network work; idle threads end after 30 s. */
public final class ExecutorHelper {
    private static final ExecutorService EXECUTOR = createExecutor();

    private ExecutorHelper() {
    }

    private static ExecutorService createExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread thread = new Thread(r, "mms-worker");
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
