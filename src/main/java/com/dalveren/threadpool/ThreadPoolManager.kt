package com.dalveren.threadpool

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The app's two pools: CPU-bound work on a few threads, IO waits on a cached pool. */
class ThreadPoolManager private constructor() {
    private val cpu: ExecutorService =
        Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()))
    private val io: ExecutorService = Executors.newCachedThreadPool()

    fun submit(type: ThreadType, task: Runnable): Future<*> = pool(type).submit(task)

    fun execute(type: ThreadType, task: Runnable) = pool(type).execute(task)

    private fun pool(type: ThreadType) = if (type == ThreadType.CPU) cpu else io

    companion object {
        private val INSTANCE by lazy { ThreadPoolManager() }

        @JvmStatic
        fun getInstance(): ThreadPoolManager = INSTANCE
    }
}
