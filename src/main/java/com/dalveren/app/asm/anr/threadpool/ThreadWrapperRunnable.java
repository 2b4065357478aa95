package com.dalveren.app.asm.anr.threadpool;

/**
 * Runs a thread's work on a pool thread instead of starting the thread itself; the pool thread
 * carries the thread's name while the work runs.
 */
public final class ThreadWrapperRunnable implements Runnable {
    private final Thread thread;

    public ThreadWrapperRunnable(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Thread current = Thread.currentThread();
        String name = current.getName();
        current.setName(thread.getName());
        try {
            thread.run();
        } finally {
            current.setName(name);
        }
    }
}
