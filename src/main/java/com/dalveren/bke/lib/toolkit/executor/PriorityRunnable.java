package com.dalveren.bke.lib.toolkit.executor;

/**
 * Work with a priority for BkePriorityBlockingQueue; the queue stamps the time it was offered,
 * which orders work of equal priority.
 */
public abstract class PriorityRunnable implements Runnable {
    private final int priority;
    private volatile long offerTime;

    protected PriorityRunnable(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public long getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(long offerTime) {
        this.offerTime = offerTime;
    }
}
