package com.dalveren.app.asm.anr.threadpool;

import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool;
import java.util.concurrent.Executor;

/** Hands tasks to their executor, or to the global pool when that is switched on. */
public final class ThreadPoolDispatcher {
    private ThreadPoolDispatcher() {
    }

    public static boolean shouldUseGlobalPool(Runnable runnable, Executor executor) {
        return GlobalThreadPool.enabled && runnable != null && executor != GlobalThreadPool.executor;
    }

    /** Executes a task on its executor when run (on the ANR helper thread). */
    public static final class ExecuteTask implements Runnable {
        private final Executor executor;
        private final Runnable runnable;

        public ExecuteTask(Executor executor, Runnable runnable) {
            this.executor = executor;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            if (shouldUseGlobalPool(runnable, executor)) {
                GlobalThreadPool.executor.execute(runnable);
            } else {
                executor.execute(runnable);
            }
        }
    }
}
