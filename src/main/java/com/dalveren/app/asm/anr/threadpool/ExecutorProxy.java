package com.dalveren.app.asm.anr.threadpool;

import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Routes a task to the global pool or to its own executor.
 */
public final class ExecutorProxy {
    private ExecutorProxy() {
    }

    /** Plain tasks may share the global pool while it is on; scheduled executors keep theirs. */
    public static boolean shouldUseGlobalPool(Runnable runnable, Executor service) {
        return GlobalThreadPool.enabled && runnable != null && !(service instanceof ScheduledExecutorService);
    }

    /** Hands a task to its executor later, e.g. from ExecutorAsyncHelper's thread. */
    public static final class ExecuteTask implements Runnable {
        private final Executor service;
        private final Runnable runnable;

        public ExecuteTask(Executor service, Runnable runnable) {
            this.service = service;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            if (shouldUseGlobalPool(runnable, service)) {
                GlobalThreadPool.executor.execute(runnable);
            } else {
                service.execute(runnable);
            }
        }
    }
}
