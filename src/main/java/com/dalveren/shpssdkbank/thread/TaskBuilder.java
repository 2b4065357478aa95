/*
 * Collects a task's settings through chained setters and passes them all to Scheduler.submit in
 * one call. Nothing is scheduled until schedule runs, and schedule drops invalid configurations
 * silently rather than throwing.
 */
package com.dalveren.shpssdkbank.thread;

import java.util.concurrent.TimeUnit;

public class TaskBuilder<T> {
    private Task.ErrorCallback<T> errorCallback;
    private Task.Interceptor2 interceptor;
    private Task.SuccessCallback<T> successCallback;
    private Task.Completion completion;
    private Task.Tag tag;
    private int maxRetries;
    /**
     * Delay and period default to 0, in which case no TimeUnit is needed.
     */
    private long delay = 0;
    private long period = 0;
    private TimeUnit unit;
    private int priority = Thread.NORM_PRIORITY;
    private PoolKind poolType;

    public TaskBuilder<T> setPeriod(long period) {
        this.period = period;
        return this;
    }

    public TaskBuilder<T> setInterceptor(Task.Interceptor2 interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public TaskBuilder<T> setUnit(TimeUnit unit) {
        this.unit = unit;
        return this;
    }

    public TaskBuilder<T> setErrorCallback(Task.ErrorCallback<T> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public TaskBuilder<T> setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public TaskBuilder<T> setCompletion(Task.Completion completion) {
        this.completion = completion;
        return this;
    }

    public TaskBuilder<T> setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public TaskBuilder<T> setSuccessCallback(Task.SuccessCallback<T> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public TaskBuilder<T> setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public void schedule() {
        // Without a pool kind or a success callback there is nothing to run, so the method returns
        // without scheduling.
        if (poolType == null || successCallback == null) return;
        // A FIXED task needs a positive retry count; maxRetries defaults to 0, so a FIXED task
        // without setMaxRetries is never submitted.
        if (maxRetries <= 0 && poolType == PoolKind.FIXED) return;
        // A nonzero delay or period needs a unit, so setDelay(5) alone is ignored until setUnit is
        // also called; with both at 0 a null unit is passed on.
        if (unit == null && (delay != 0 || period != 0)) return;

        Scheduler.getInstance()
            .submit(poolType,
                    successCallback,
                    maxRetries,
                    priority,
                    delay, period, unit,
                    interceptor,
                    errorCallback,
                    completion,
                    tag);
    }

    public TaskBuilder<T> setTag(Task.Tag tag) {
        this.tag = tag;
        return this;
    }

    public TaskBuilder<T> setPoolType(PoolKind poolKind) {
        this.poolType = poolKind;
        return this;
    }
}
