/*
 * Builds a thread pool for a given PoolKind, each with its own TaskQueue and NamedThreadFactory.
 * The constructor links the queue back to the pool so the queue can compare the current and
 * maximum pool sizes.
 */
package com.dalveren.shpssdkbank.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkerPoolExecutor extends ThreadPoolExecutor {
    private static final int maxThreads = 128;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private WorkerPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        workQueue.setPool(this);
    }

    @NonNull
    public static WorkerPoolExecutor create(PoolKind type, int poolSize, int priority) {
        WorkerPoolExecutor wpe;
        switch (type) {
            case SINGLE:
                wpe = new WorkerPoolExecutor(1, 1, 0L,
                        TimeUnit.MILLISECONDS, new TaskQueue(), new NamedThreadFactory(priority,type));
                break;
            case CACHED:
                // Core size 0 with a limiting queue starts a new thread for each task until 128
                // exist, even while others are idle; idle threads end after 60 seconds.
                wpe = new WorkerPoolExecutor(0, maxThreads, 60L,
                        TimeUnit.SECONDS, new TaskQueue(true), new NamedThreadFactory(priority,type));
                break;
            case CPU:
                // With 4 processors this gives 5 core and 9 maximum threads; further tasks start
                // threads up to 9 before any are queued.
                wpe = new WorkerPoolExecutor(cpuCount + 1, 2 * cpuCount + 1, 30L,
                        TimeUnit.SECONDS, new TaskQueue(true), new NamedThreadFactory(priority,type));
                break;
            case IO:
                // Core and maximum are equal, so the pool is fixed, for example at 9 threads on 4
                // processors, and extra tasks queue.
                wpe = new WorkerPoolExecutor(cpuCount * 2 + 1, 2 * cpuCount + 1, 30L,
                        TimeUnit.SECONDS, new TaskQueue(), new NamedThreadFactory(priority,type));
                break;
            default:
                // Only this branch uses poolSize; ThreadPoolExecutor rejects a value of 0 or less
                // with IllegalArgumentException.
                wpe = new WorkerPoolExecutor(poolSize, poolSize, 0L,
                        TimeUnit.MILLISECONDS, new TaskQueue(true), new NamedThreadFactory(priority,type));
        }
        return wpe;
    }
}
