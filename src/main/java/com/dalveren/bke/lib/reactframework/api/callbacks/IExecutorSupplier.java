package com.dalveren.bke.lib.reactframework.api.callbacks;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IExecutorSupplier {
    Executor forBackgroundTasks();
    Executor forDecode();
    Executor forLightweightBackgroundTasks();
    Executor forLocalStorageRead();
    Executor forLocalStorageWrite();
    Executor forThumbnailProducer();
    ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks();
}
