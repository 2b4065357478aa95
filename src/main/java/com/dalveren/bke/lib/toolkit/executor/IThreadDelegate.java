package com.dalveren.bke.lib.toolkit.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The host's thread pools, which ThreadManager uses instead of its own once the host sets them.
 */
public interface IThreadDelegate {
    void executeByCpu(Runnable runnable);

    void executeByIo(Runnable runnable);

    ExecutorService getCpuPool();

    ExecutorService getIoPool();

    ScheduledExecutorService getScheduleThreadPool();

    void runOnLightThread(Runnable runnable);

    void runOnLightThreadDelayed(Runnable runnable, long delayMillis);

    void runOnLogPrintThread(Runnable runnable);
}
