package com.dalveren.app.asm.fix.threadpool.pool;

import com.dalveren.threadpool.ThreadPoolManager;
import com.dalveren.threadpool.ThreadType;

import java.util.concurrent.Executor;

/** The pool that takes the work of threads while ThreadPoolConfig is on: the app's IO pool. */
public final class ThreadPoolProvider {
    private static final Executor EXECUTOR =
            runnable -> ThreadPoolManager.getInstance().execute(ThreadType.IO, runnable);

    private ThreadPoolProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
