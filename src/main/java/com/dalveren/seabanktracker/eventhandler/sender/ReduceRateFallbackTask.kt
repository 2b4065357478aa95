package com.dalveren.seabanktracker.eventhandler.sender

import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher
import com.dalveren.seabanktracker.eventhandler.sender.subsender.CacheEventSender
import kotlin.math.max
import kotlin.math.min

/**
 * Task responsible for reducing the event send rate when sending the request fails with an exception.
 *
 *
 * This task does the same as [ReduceRateTask]. It increases the flush threshold while reducing the
 * queue limit and also extends the periodic flush interval in the PeriodicFlusher.
 *
 *
 * Note: This class assumes that the sender provided is a CacheEventSender.
 */
internal class ReduceRateFallbackTask(private val sender: EventSender<*>) : Runnable {

    /**
     * Runs after sendRequest throws. ReduceRateTask handles a null or unsuccessful response; the
     * rate steps here are the same.
     */
    override fun run() {
        // Throws ClassCastException for any other sender type.
        val strategy = (sender as CacheEventSender).getStrategy()
        if (strategy != null) {
            // Halves down to maxConcurrency at the lowest, so 40 with maxConcurrency 8 goes 20,
            // 10, 8.
            strategy.queueLimit = max(strategy.maxConcurrency, strategy.queueLimit / 2)
            // Doubles up to uploadIntervalSeconds, so 15 with a cap of 60 goes 30, 60.
            strategy.flushThreshold = min(strategy.uploadIntervalSeconds, strategy.flushThreshold * 2)
        }
        val flusher: PeriodicFlusher? = if (TrackerHolder.enabled) {
            if (TrackerHolder.flusher == null) {
                TrackerHolder.flusher = PeriodicFlusher()
            }
            TrackerHolder.flusher
        } else {
            null
        }
        if (flusher != null) {
            // Double the period, capped at 600
            flusher.period = min(600L, (flusher.period * 2))
            if (flusher.isEnabled) {
                flusher.reschedule(false)
            }
        }
    }
}
