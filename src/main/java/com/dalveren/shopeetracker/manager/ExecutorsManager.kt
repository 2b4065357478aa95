package com.dalveren.shopeetracker.manager

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The tracker's data thread: cache reads and writes and config fetches run on it, one at a time.
 */
object ExecutorsManager {
    private val service: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    @JvmStatic
    fun getDataService(): ScheduledExecutorService = service
}
