package com.dalveren.app.asm.fix.threadpool.global;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool that short background tasks may run on instead of their own executor, while
 * enabled.
 */
public final class GlobalThreadPool {
    public static volatile boolean enabled = false;
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private GlobalThreadPool() {
    }
}
