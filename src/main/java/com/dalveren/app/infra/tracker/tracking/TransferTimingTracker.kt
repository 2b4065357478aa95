package com.dalveren.app.infra.tracker.tracking

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * The native timings of the current transfer page: its id, and per step (NATIVE_ROUTE,
 * LOAD_BUNDLE) the start and end times in milliseconds.
 */
object TransferTimingTracker {
    @JvmStatic
    val transferId = AtomicReference<String?>()

    @JvmStatic
    val timings: MutableMap<String, LongArray> = ConcurrentHashMap()

    /** Starts the timings of a transfer. */
    @JvmStatic
    fun start(id: String) {
        transferId.set(id)
        timings.clear()
    }

    @JvmStatic
    fun record(step: String, start: Long, end: Long) {
        timings[step] = longArrayOf(start, end)
    }
}
