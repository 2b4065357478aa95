/*
 * Runs tasks on one shared scheduled executor, either at once or after a delay. Exceptions from
 * each task are caught and reported under BRIDGE, so a failing task does not end the worker
 * thread. The executor is created lazily, once. It comes from TaskScheduleService with ORDERED
 * scheduling when that service is routed; otherwise it is a single-thread scheduler.
 */
package com.dalveren.react.sdk.util;

import com.garena.devalert.library.DevAlert;
import com.dalveren.app.application.schedule.ScheduleType;
import com.dalveren.app.application.schedule.TaskScheduleService;
import com.dalveren.core.servicerouter.ServiceRouter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BGThreadUtil {
    public static void post(Runnable runnable) {
        ExecutorContainer.getInstance().executor.execute(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                DevAlert.report("BRIDGE", e);
            }
        });
    }

    /**
     * delay is in milliseconds.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        ExecutorContainer.getInstance().executor.schedule(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                DevAlert.report("BRIDGE", e);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    public static class ExecutorContainer {
        /**
         * volatile makes the double-checked locking in getInstance publish a fully constructed
         * container.
         */
        private static volatile ExecutorContainer instance;
        final ScheduledExecutorService executor;

        private ExecutorContainer() {
            TaskScheduleService service = ServiceRouter.INSTANCE.get(TaskScheduleService.class);
            // Without a routed scheduling service, a private single thread runs tasks one at a
            // time in submission order.
            if(service == null){
                executor = Executors.newSingleThreadScheduledExecutor();
            } else {
                executor = service.acquireScheduledExecutorService(ScheduleType.ORDERED, "ReactSdkBGThreadUtil");
            }
        }

        public static ExecutorContainer getInstance() {
            // After creation, the unlocked check skips the lock; the second check under the lock
            // keeps two racing threads from both constructing.
            if (instance == null) {
                synchronized (ExecutorContainer.class) {
                    if (instance == null) {
                        instance = new ExecutorContainer();
                    }
                }
            }
            return instance;
        }
    }

}
