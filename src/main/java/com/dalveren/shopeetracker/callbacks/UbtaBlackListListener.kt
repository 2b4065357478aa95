/*
 * Loads the cached blacklist on a background executor, once, the first time the app comes to the
 * foreground. onAppInForeground sets a one-time flag and passes a task to hookedExecute.
 * hookedExecute submits the task through proxiedExecute. Then, if thread monitoring is on and the
 * executor is a ThreadPoolExecutor, it records the executor in the registry. proxiedExecute either
 * posts the submission to a handler or runs it straight away, on either the global pool or the
 * given executor. All other lifecycle callbacks are empty.
 */
package com.dalveren.shopeetracker.callbacks

import android.app.Activity
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.apm.ApmReporter
import com.dalveren.app.apm.thread.ThreadHookConfig
import com.dalveren.app.apm.thread.ThreadPoolExecutorRegistry
import com.dalveren.app.asm.anr.threadpool.ExecutorAsyncHelper
import com.dalveren.app.asm.anr.threadpool.ExecutorProxy
import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.shopeetracker.config.UbtaBlackListHandler
import com.dalveren.shopeetracker.manager.ExecutorsManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor

class UbtaBlackListListener : TrackerLifecycleCallbacks.Listener {
    /**
     * Set on the first foreground event and never reset, so this listener instance loads the
     * blacklist at most once.
     */
    private var hasTriggerInit = false

    override fun onActivityCreated(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onAppInForeground(activity: Activity) {
        // When the ShPerfA result reports on, the method returns before doing any work and leaves
        // hasTriggerInit unchanged.
        if (ShPerfA.perf(arrayOf<Any?>(activity), this, perfEntry, false, 9, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).on) {
            return
        }
        if (hasTriggerInit) {
            return
        }
        // Set before the task is submitted, so a second foreground event queues no second load
        // even if the first task has not run yet.
        hasTriggerInit = true
        // 在数据线程中初始化本地黑名单
        hookedExecute(ExecutorsManager.getDataService(), Runnable {
            // The same early-return check runs inside the task; when it returns, initBlackList is
            // skipped.
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(), null, perfEntry, true, 8, arrayOf<Class<*>>(), Void.TYPE)) {
                ShPerfC.perf(arrayOf<Any?>(), null, perfEntry, true, 8, arrayOf<Class<*>>(), Void.TYPE)
                return@Runnable
            }
            UbtaBlackListHandler.initBlackList()
        })
    }

    override fun onAppInBackground(activity: Activity) {

    }

    companion object {
        /**
         * In hookedExecute and proxiedExecute, a null value skips the early-return check entirely.
         */
        @JvmField
        var perfEntry: IAFz3z? = null

        @JvmStatic
        fun hookedExecute(service: ScheduledExecutorService, runnable: Runnable?) {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(service, runnable), null, perfEntry, true, 504002, arrayOf<Class<*>>(ScheduledExecutorService::class.java, Runnable::class.java), Void.TYPE)) {
                ShPerfC.perf(arrayOf<Any?>(service, runnable), null, perfEntry, true, 504002, arrayOf<Class<*>>(ScheduledExecutorService::class.java, Runnable::class.java), Void.TYPE)
                return
            }
            // proxiedExecute catches every submission error, so the executor is still recorded
            // below even when the task could not be queued.
            proxiedExecute(service, runnable)
            // 开启监控时记录线程池
            if (ThreadHookConfig.instance.isEnabled() && service is ThreadPoolExecutor) {
                (ThreadPoolExecutorRegistry.executors as ConcurrentHashMap<ThreadPoolExecutor, Int>)[service] = 0
            }
        }

        @JvmStatic
        fun proxiedExecute(service: ScheduledExecutorService, runnable: Runnable?) {
            // The first element of the ShPerfB result decides whether to return early.
            if (perfEntry != null && (ShPerfB.perf(arrayOf<Any?>(service, runnable), null, perfEntry, true, 504001, arrayOf<Class<*>>(ScheduledExecutorService::class.java, Runnable::class.java), Void.TYPE)[0] as Boolean)) {
                return
            }
            // 满足条件时，通过 handler 异步添加任务
            if (ExecutorAsyncHelper.isEnabled()) {
                // If async posting is enabled but canPostAsync is false, the task goes to the
                // direct submission path below.
                if (ExecutorAsyncHelper.canPostAsync()) {
                    try {
                        // Posting an ExecuteTask moves the real execute call onto the handler's
                        // thread, so the caller does not wait for submission.
                        ExecutorAsyncHelper.handler.post(ExecutorProxy.ExecuteTask(service, runnable))
                    } catch (t: Throwable) {
                        // 如果 post 过程崩溃，采取同步添加的方法
                        t.message
                        try {
                            // If posting throws, this falls back to the same direct submission
                            // used when async posting is not allowed; a second failure is reported
                            // and not rethrown.
                            if (ExecutorProxy.shouldUseGlobalPool(runnable, service)) {
                                GlobalThreadPool.executor.execute(runnable)
                            } else {
                                service.execute(runnable)
                            }
                        } catch (t2: Throwable) {
                            ApmReporter.getInstance().reportException(t2)
                        }
                    }
                } else {
                    try {
                        if (ExecutorProxy.shouldUseGlobalPool(runnable, service)) {
                            GlobalThreadPool.executor.execute(runnable)
                        } else {
                            service.execute(runnable)
                        }
                    } catch (t: Throwable) {
                        ApmReporter.getInstance().reportException(t)
                    }
                }
            } else {
                // With async posting off, the task is submitted now: to the global pool when
                // shouldUseGlobalPool says so, otherwise to the given executor. Any throwable is
                // reported and swallowed, so the caller never sees a failed submission.
                try {
                    if (ExecutorProxy.shouldUseGlobalPool(runnable, service)) {
                        GlobalThreadPool.executor.execute(runnable)
                    } else {
                        service.execute(runnable)
                    }
                } catch (t: Throwable) {
                    ApmReporter.getInstance().reportException(t)
                }
            }
        }
    }
}
