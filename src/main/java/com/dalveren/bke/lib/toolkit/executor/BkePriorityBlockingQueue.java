/*
 * Orders pool tasks by priority, highest first, and by offer order among equal priorities. offer
 * wraps any plain Runnable in a PriorityRunnableWrapper and stamps it with a time from
 * nextOfferTime, which the comparator uses to break ties.
 */
package com.dalveren.bke.lib.toolkit.executor;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Define : BKE ExecutorService use priority blocking queue
 */

public class BkePriorityBlockingQueue extends PriorityBlockingQueue<Runnable> {

    /**
     * Same default capacity as PriorityBlockingQueue itself; the queue grows past it as needed.
     */
    private static final int DEFAULT_INITIAL_CAPACITY = 11;

    // Last offer time handed out, kept strictly increasing so equal priorities never tie.
    private final AtomicLong mLastOfferTime = new AtomicLong();

    private static final Comparator<Runnable> sComparator = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable runnable1, Runnable runnable2) {
            // Example: priorities 8 and 5 give 5 - 8 = -3, so the priority-8 task is taken first.
            int priority1 = priorityOf(runnable1);
            int priority2 = priorityOf(runnable2);

            if (priority1 != priority2) {
                return priority2 - priority1;
            }

            return compareOfferTime(runnable1, runnable2);
        }

        private int priorityOf(Runnable r) {
            if (r instanceof PriorityRunnable) {
                return ((PriorityRunnable) r).getPriority();
            } else {
                // Plain runnables count as 5, the same default BkeTask uses.
                return 5;
            }
        }

        private int compareOfferTime(Runnable runnable1, Runnable runnable2) {
            long offerTime1 = offerTimeOf(runnable1);
            long offerTime2 = offerTimeOf(runnable2);

            // The earlier offer time sorts first, so equal priorities run in the order they were
            // offered.
            if (offerTime1 > offerTime2) {
                return 1;
            }

            if (offerTime1 < offerTime2) {
                return -1;
            }

            return 0;
        }

        private long offerTimeOf(Runnable r) {
            if (r instanceof PriorityRunnable) {
                return ((PriorityRunnable) r).getOfferTime();
            } else {
                return 0;
            }
        }
    };

    public BkePriorityBlockingQueue() {
        this(DEFAULT_INITIAL_CAPACITY);
    }

    public BkePriorityBlockingQueue(int initialCapacity) {
        super(initialCapacity, sComparator);
    }

    @Override
    public boolean offer(Runnable runnable) {
        PriorityRunnable priorityRunnable;
        if (runnable instanceof PriorityRunnable) {
            priorityRunnable = (PriorityRunnable) runnable;
        } else {
            priorityRunnable = new PriorityRunnableWrapper(runnable);
        }

        // A PriorityRunnable that is offered again gets a new, later stamp.
        priorityRunnable.setOfferTime(nextOfferTime());
        return super.offer(priorityRunnable);
    }

    /**
     * Returns the current millisecond unless it is not past the last stamp; for example, last 1000
     * and now 1000 gives 1001. The compare-and-set loop retries when another thread stamped in
     * between, so no two offers share a time.
     */
    private long nextOfferTime() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = mLastOfferTime.get();
            long next = Math.max(now, last + 1);
            if (mLastOfferTime.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
