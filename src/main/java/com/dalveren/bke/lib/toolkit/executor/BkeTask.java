/*
 * A PriorityRunnable that runs doInBackground on whichever thread executes it. It then hands the
 * result to onSuccess, or any thrown Throwable to onFail after logging it, through a delivery
 * Executor. Without setDeliver, callbacks go through ThreadManager.runOnUiThread.
 */
package com.dalveren.bke.lib.toolkit.executor;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.Executor;

/**
 * Define : A Task that can return the result
 */

public abstract class BkeTask<T> extends PriorityRunnable {

    private static final String TAG = "BkeTask";

    /**
     * Runs the callback inline when already on the main looper, otherwise posts it to the main
     * handler.
     */
    private static final Executor DEFAULT_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            ThreadManager.runOnUiThread(command);
        }
    };

    private Executor deliver;

    public BkeTask() {
        super(5);
    }

    public BkeTask(int priority) {
        super(priority);
    }

    abstract public T doInBackground() throws Throwable;

    abstract public void onSuccess(T result);

    abstract public void onFail(Throwable throwable);

    @Override
    public void run() {
        try {
            // If the deliver runs onSuccess inline and onSuccess throws, the catch below also
            // routes that throwable to onFail.
            final T result = doInBackground();
            getDeliver().execute(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result);
                }
            });
        } catch (final Throwable throwable) {
            AdapterCore.getLogHandler().w(TAG, "execute is throw: ", throwable);
            getDeliver().execute(new Runnable() {
                @Override
                public void run() {
                    onFail(throwable);
                }
            });
        }
    }

    private Executor getDeliver() {
        Executor deliver = this.deliver;
        return deliver == null ? DEFAULT_EXECUTOR : deliver;
    }

    public BkeTask<T> setDeliver(Executor deliver) {
        this.deliver = deliver;
        return this;
    }
}
