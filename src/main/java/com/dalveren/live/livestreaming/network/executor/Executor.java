package com.dalveren.live.livestreaming.network.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs live requests on a worker thread and answers on the main thread. */
public class Executor {

    private final ExecutorService worker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Executor() {
        this(Executors.newSingleThreadExecutor());
    }

    public Executor(ExecutorService worker) {
        this.worker = worker;
    }

    public void execute(Runnable runnable) {
        worker.execute(runnable);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
