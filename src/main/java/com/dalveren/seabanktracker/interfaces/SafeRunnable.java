/*
 * Wraps a Runnable so that any Throwable it throws, errors included, is caught in run and never
 * reaches the thread running it.
 */
package com.dalveren.seabanktracker.interfaces;

public final class SafeRunnable implements Runnable {
    public final Runnable mTask;

    public SafeRunnable(Runnable task) {
        mTask = task;
    }

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            // errors of the task are swallowed
            t.toString();
        }
    }

    public final void safeRun() {
        mTask.run();
    }
}
