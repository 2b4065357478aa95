/*
 * Central entry point for running work on the main thread, two lazily started HandlerThreads for
 * light work and log printing, and cached cpu, io and scheduled pools. The cpu, io, schedule,
 * light-thread and log-thread methods first check an optional IThreadDelegate set through
 * setDelegate and forward to it. When no delegate is set, they call the matching Fallback method,
 * which uses the threads and pools owned here. Pools are created on first request by
 * BkeThreadPoolExecutor.createPool and are never removed from the cache.
 */
package com.dalveren.bke.lib.toolkit.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * ThreadManager is for easy using threads.
 * Background work can be executed by inner ThreadPools using execute().
 */
public class ThreadManager {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Keyed by BkeThreadPoolExecutor type; reads and writes happen only inside getPoolByType's
     * synchronized block.
     */
    private static final Map<Integer, ExecutorService> TYPE_POOLS = new HashMap<>();

    /**
     * Volatile so that a delegate set on one thread is seen by callers on other threads; null
     * means the fallbacks are used.
     */
    private static volatile IThreadDelegate sDelegate;

    /**
     * The HandlerThread starts only when this class is first touched, and class initialization
     * makes that happen once. getLooper blocks until the thread's looper exists.
     */
    public static final class LightWorkerThreadHolder {

        final static HandlerThread thread;
        final static Looper looper;
        final static Handler handler;
        static {
            thread = new HandlerThread("bke-light-worker-thread");
            thread.start();
            looper = thread.getLooper();
            handler = new Handler(looper);
        }
    }

    /**
     * Same lazy holder as the light worker, for a separate thread used for log output.
     */
    public static final class LogPrintThreadHolder {
        final static HandlerThread thread;
        final static Looper looper;
        final static Handler handler;
        static {
            thread = new HandlerThread("bke-log-print-thread");
            thread.start();
            looper = thread.getLooper();
            handler = new Handler(looper);
        }
    }

    /**
     * 获取UI线程的handler
     */
    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /**
    * 获取轻量工作线程的Looper
    */
    public static Looper getLightWorkerLooper() {
        return LightWorkerThreadHolder.looper;
    }

    /**
     * Check if it is running on main thread
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 执行耗费CPU的任务
     */
    public static void executeByCpu(Runnable runnable) {
        // Reads the volatile once, so a concurrent setDelegate(null) between the check and the
        // call cannot cause a NullPointerException.
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            delegate.executeByCpu(runnable);
        }else{
            executeByCpuFallback(runnable);
        }
    }

    /**
     * 执行耗费CPU的任务
     */
    public static void executeByCpuFallback(Runnable runnable) {
        getCpuPoolFallback().execute(runnable);
    }

    /**
     * 执行I/O任务
     */
    public static void executeByIo(Runnable runnable) {
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            delegate.executeByIo(runnable);
        }else{
            executeByIoFallback(runnable);
        }
    }

    /**
     * 执行I/O任务
     */
    public static void executeByIoFallback(Runnable runnable) {
        getIoPoolFallback().execute(runnable);
    }

    /**
     * 获取执行耗费CPU任务的线程池
     */
    public static ExecutorService getCpuPool() {
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            return delegate.getCpuPool();
        }else{
            return getCpuPoolFallback();
        }
    }

    /**
     * 获取执行耗费CPU任务的线程池
     */
    public static ExecutorService getCpuPoolFallback() {
        return getPoolByType(BkeThreadPoolExecutor.TYPE_CPU);
    }

    /**
     * 获取框架代理
     */
    public static IThreadDelegate getDelegate() {
        return sDelegate;
    }

    /**
     * 获取执行I/O任务的线程池
     */
    public static ExecutorService getIoPool() {
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            return delegate.getIoPool();
        }else{
            return getIoPoolFallback();
        }
    }

    /**
     * 获取执行I/O任务的线程池
     */
    public static ExecutorService getIoPoolFallback() {
        return getPoolByType(BkeThreadPoolExecutor.TYPE_IO);
    }

    /**
     * Creates the pool on first request and returns the same instance afterwards; the lock keeps
     * two racing callers from creating two pools of one type.
     */
    private static ExecutorService getPoolByType(int type) {
        synchronized (TYPE_POOLS) {
            ExecutorService threadPool = TYPE_POOLS.get(type);
            if (threadPool == null) {
                threadPool = BkeThreadPoolExecutor.createPool(type);
                TYPE_POOLS.put(type, threadPool);
            }
            return threadPool;
        }
    }

    /**
     * 获取延时线程池
     */
    public static ScheduledExecutorService getScheduleThreadPool() {
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            return delegate.getScheduleThreadPool();
        }else{
            return getScheduleThreadPoolFallback();
        }
    }

    /**
     * 获取延时线程池
     */
    public static ScheduledExecutorService getScheduleThreadPoolFallback() {
        // The cast holds because createPool returns a ScheduledThreadPoolExecutor for
        // TYPE_SCHEDULER.
        return (ScheduledExecutorService) getPoolByType(
                BkeThreadPoolExecutor.TYPE_SCHEDULER);
    }

    /**
     * 执行耗时轻的任务
     */
    public static void runOnLightThread(Runnable runnable) {
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            delegate.runOnLightThread(runnable);
        }else{
            runOnLightThreadFallback(runnable);
        }
    }

    /**
     * 执行耗时轻的任务
     */
    public static void runOnLightThreadDelayed(Runnable runnable, long delayMillis) {
        IThreadDelegate delegate = sDelegate;
        if(delegate != null){
            delegate.runOnLightThreadDelayed(runnable, delayMillis);
        }else{
            runOnLightThreadDelayedFallback(runnable, delayMillis);
        }
    }

    /**
     * 执行耗时轻的任务
     */
    public static void runOnLightThreadDelayedFallback(Runnable runnable,long delayMillis) {
        // Always posts, even when called on the light thread, so the task never runs inline.
        LightWorkerThreadHolder.handler.postDelayed(runnable, delayMillis);
    }


    /**
     * 执行耗时轻的任务
     */
    public static void runOnLightThreadFallback(Runnable runnable) {
        // Runs inline when already on the light thread, ahead of anything still queued there;
        // otherwise posts the task to that thread's queue.
        if (Looper.myLooper() == LightWorkerThreadHolder.looper) {
            runnable.run();
        } else {
            LightWorkerThreadHolder.handler.post(runnable);
        }
    }

    /**
     * 执行日志打印的任务
     */
    public static void runOnLogPrintThread(Runnable runnable) {
        IThreadDelegate delegate = sDelegate;
        if(delegate!=null){
            delegate.runOnLogPrintThread(runnable);
        }else{
            runOnLogPrintThreadFallback(runnable);
        }
    }

    /**
     * 执行日志打印的任务
     */
    public static void runOnLogPrintThreadFallback(Runnable runnable) {
        // Same inline-or-post rule as the light thread, applied to the log thread.
        if (Looper.myLooper() == LogPrintThreadHolder.looper) {
            runnable.run();
        } else {
            LogPrintThreadHolder.handler.post(runnable);
        }
    }

    /**
     * 提供给UI线程进行操作
     */
    public static void runOnUiThread(Runnable runnable) {
        // Runs inline on the main thread; from any other thread the task is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * 延迟执行UI线程任务
     */
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // Posts even from the main thread, unlike runOnUiThread; the delay is in milliseconds.
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * 设置框架代理
     */
    public static void setDelegate(IThreadDelegate delegate) {
        // Passing null sends later calls back to the fallback methods; calls already forwarded are
        // unaffected.
        sDelegate = delegate;
    }
}
