/*
 * Exposes a library-side executor supplier as the image pipeline's ExecutorSupplier, so the
 * wrapped object makes the pipeline's thread choices. Each method returns whatever executor the
 * wrapped supplier returns for the same purpose; this class creates, caches and shuts down no
 * executors itself.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.callbacks;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.dalveren.bke.lib.reactframework.api.callbacks.IExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorSupplierImpl implements IExecutorSupplier, ExecutorSupplier {

    /**
     * Set once in the constructor and never replaced, so every call for the life of this object
     * goes to the same supplier.
     */
    private final IExecutorSupplier mExecutorSupplier;

    public ExecutorSupplierImpl(@NonNull IExecutorSupplier executorSupplier) {
        this.mExecutorSupplier = executorSupplier;
    }

    @Override
    public Executor forBackgroundTasks() {
        return mExecutorSupplier.forBackgroundTasks();
    }

    @Override
    public Executor forDecode() {
        return mExecutorSupplier.forDecode();
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return mExecutorSupplier.forLightweightBackgroundTasks();
    }

    @Override
    public Executor forLocalStorageRead() {
        return mExecutorSupplier.forLocalStorageRead();
    }

    @Override
    public Executor forLocalStorageWrite() {
        return mExecutorSupplier.forLocalStorageWrite();
    }

    @Override
    public Executor forThumbnailProducer() {
        return mExecutorSupplier.forThumbnailProducer();
    }

    @Override
    public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
        return mExecutorSupplier.scheduledExecutorServiceForBackgroundTasks();
    }
}
