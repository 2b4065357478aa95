package com.dalveren.app.apm.thread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The thread pools the monitor has seen, while ThreadHookConfig is on.
 */
public final class ThreadPoolExecutorRegistry {
    public static final ConcurrentHashMap<ThreadPoolExecutor, Integer> executors = new ConcurrentHashMap<>();

    private ThreadPoolExecutorRegistry() {
    }
}
