/*
 * Creates the executors that ThreadManager caches per type: io and cpu pools backed by a
 * BkePriorityBlockingQueue and a BkeThreadFactory, a scheduled pool, and a single-thread executor
 * for unknown types. Pool sizes are derived from the processor count. execute is overridden so
 * that a task the pool refuses is logged as a warning instead of throwing to the caller.
 */
package com.dalveren.bke.lib.toolkit.executor;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Define : ThreadPoolExecutor with default thread factory
 */

public class BkeThreadPoolExecutor extends ThreadPoolExecutor {

    private static final String TAG = "BkeThreadPoolExecutor";

    public static final byte TYPE_IO = 0;
    public static final byte TYPE_CPU = 1;
    public static final byte TYPE_SCHEDULER = 2;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int BASE_POOL_COUNT = 32;

    /**
     * Reachable only through createPool; this form keeps idle core threads alive.
     */
    private BkeThreadPoolExecutor(int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  BkePriorityBlockingQueue workQueue,
                                  ThreadFactory threadFactory) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                workQueue, threadFactory, false);

    }

    private BkeThreadPoolExecutor(int corePoolSize,
                                  int maximumPoolSize,
                                  long keepAliveTime,
                                  TimeUnit unit,
                                  BkePriorityBlockingQueue workQueue,
                                  ThreadFactory threadFactory,
                                  boolean allowCoreThreadTimeOut) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                workQueue, threadFactory);
        allowCoreThreadTimeOut(allowCoreThreadTimeOut);
    }

    /**
     * The sizes set here are overridden in every case. The queue is built before the switch, but
     * only the io and cpu cases use it.
     */
    public static ExecutorService createPool(int type) {
        int corePoolSize = CPU_COUNT + 1;
        int maximumPoolSize = CPU_COUNT * 2 + 1;
        long keepAliveTime = 30L;
        TimeUnit unit = TimeUnit.SECONDS;
        BkePriorityBlockingQueue workQueue = new BkePriorityBlockingQueue();
        ThreadFactory threadFactory;
        boolean allowCoreThreadTimeOut = false;

        switch (type) {
            case TYPE_IO:
                threadFactory = new BkeThreadFactory("io");
                // For io with 4 processors, core is 9 and max is max(9, 32) = 32. While fewer than
                // core threads exist, a new task starts its own thread and skips the queue; after
                // that, tasks wait in the unbounded queue, ordered by priority.
                corePoolSize = CPU_COUNT * 2 + 1;
                maximumPoolSize = Math.max(corePoolSize, BASE_POOL_COUNT);
                return new BkeThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                        workQueue, threadFactory);
            case TYPE_CPU:
                threadFactory = new BkeThreadFactory("cpu");
                // For cpu with 4 processors, core is 5 and max is 32; idle core threads also end
                // after 30 seconds.
                corePoolSize = CPU_COUNT + 1;
                maximumPoolSize = Math.max(CPU_COUNT * 2 + 1, BASE_POOL_COUNT);
                allowCoreThreadTimeOut = true;
                return new BkeThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                        workQueue, threadFactory, allowCoreThreadTimeOut);
            case TYPE_SCHEDULER:
                // Rejected tasks, such as those sent after shutdown, are dropped without an
                // exception; this pool uses the default thread factory, not BkeThreadFactory.
                ThreadPoolExecutor.DiscardPolicy poolExecutor = new ThreadPoolExecutor.DiscardPolicy();
                return new ScheduledThreadPoolExecutor(CPU_COUNT + 1, poolExecutor);
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown type of thread pool");
                return Executors.newSingleThreadExecutor(new BkeThreadFactory("unknown", 1));
        }
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // Anything the parent throws, such as RejectedExecutionException, is logged, and the
        // command does not run.
        try {
            super.execute(command);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "execute is throw: ", e);
        }
    }
}
