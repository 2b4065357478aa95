package com.dalveren.bke.lib.toolkit.executor;

/**
 * A plain Runnable in BkePriorityBlockingQueue, at the default priority 5.
 */
class PriorityRunnableWrapper extends PriorityRunnable {
    private static final int DEFAULT_PRIORITY = 5;
    private final Runnable runnable;

    PriorityRunnableWrapper(Runnable runnable) {
        super(DEFAULT_PRIORITY);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
