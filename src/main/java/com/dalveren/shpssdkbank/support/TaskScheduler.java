package com.dalveren.shpssdkbank.support;

import com.dalveren.shpssdkbank.thread.PoolKind;
import com.dalveren.shpssdkbank.thread.Scheduler;
import com.dalveren.threadpool.ThreadPoolManager;
import com.dalveren.threadpool.ThreadType;

import java.util.concurrent.TimeUnit;

public class TaskScheduler {
    private static volatile TaskScheduler instance;
    private boolean threadPoolAvailable;

    private static Void runInCpuPool(Runnable runnable) {
        runnable.run();
        return null;
    }

    private static Void runInCurrentPool(Runnable runnable) {
        runnable.run();
        return null;
    }

    private static Void runInDefaultPool(Runnable runnable) {
        runnable.run();
        return null;
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    private TaskScheduler() {
        boolean available = true;
        try {
            // Touching the shared pool fails when the thread pool library is not usable
            ThreadPoolManager pool = ThreadPoolManager.Companion.getInstance();
        } catch (Throwable unused) {
            available = false;
        }
        this.threadPoolAvailable = available;
    }

    public static boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    public static boolean postDelayed(Runnable runnable, long time) {
        if (runnable == null) {
            return false;
        }
        try {
            PoolKind poolKind = Scheduler.getInstance().currentPoolKind();
            if (poolKind != null) {
                Scheduler.getInstance().schedule(poolKind, () -> TaskScheduler.runInCurrentPool(runnable), Math.max(time, 0), 0, TimeUnit.MILLISECONDS);
            } else if (getInstance().threadPoolAvailable) {
                ThreadPoolManager pool = ThreadPoolManager.Companion.getInstance();
                Scheduler.getInstance().schedule(PoolKind.DEFAULT, () -> { pool.execute(ThreadType.CPU, () -> TaskScheduler.runInCpuPool(runnable)); return null; }, Math.max(time, 0), 0, TimeUnit.MILLISECONDS);
            } else {
                Scheduler.getInstance().schedule(PoolKind.DEFAULT, () -> TaskScheduler.runInDefaultPool(runnable), Math.max(time, 0), 0, TimeUnit.MILLISECONDS);
            }
            return true;
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            return false;
        }
    }
}
