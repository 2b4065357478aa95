package com.dalveren.luban.common.utils.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The APM SDK's background thread. */
object ThreadUtils {
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor { r -> Thread(r, "luban-worker").apply { isDaemon = true } }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
