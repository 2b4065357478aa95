/*
 * Unbounded work queue that, when built with limitThreads, makes its WorkerPoolExecutor grow to
 * its maximum thread count before it queues anything.
 */
package com.dalveren.shpssdkbank.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskQueue extends LinkedBlockingQueue {
    /**
     * The WorkerPoolExecutor constructor sets this; until then offerTask queues every task.
     */
    private WorkerPoolExecutor pool;
    private boolean limitThreads;

    public TaskQueue(boolean limitThreads) {
        this.limitThreads = limitThreads;
    }

    public TaskQueue() {
    }

    @Override
    public boolean offer(Object o) {
        return offerTask((Runnable) o);
    }

    // Refusing the task while the pool can still grow makes the executor start a new thread
    public boolean offerTask(Runnable runnable) {
        if (limitThreads) {
            ThreadPoolExecutor pool = this.pool;
            if (pool != null && pool.getPoolSize() < this.pool.getMaximumPoolSize()) {
                return false;
            }
        }
        // Reached when limitThreads is off, when there is no pool, or once the pool is at its
        // maximum; after that, tasks wait in the queue.
        return super.offer(runnable);
    }

    public void setPool(WorkerPoolExecutor pool) {
        this.pool = pool;
    }
}
