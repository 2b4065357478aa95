package com.dalveren.seabanktracker.eventhandler.sender

import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher
import com.dalveren.seabanktracker.eventhandler.sender.subsender.CacheEventSender
import kotlin.math.max
import kotlin.math.min

/**
 * Task responsible for reducing the rate of event sending.
 *
 *
 * This task modifies the send rate of events by adjusting the queue limit and flush threshold
 * in the sender's strategy. It doubles the flush threshold while halving the queue limit.
 * Additionally, it increases the periodic flush interval in the PeriodicFlusher.
 *
 *
 * Note: This class assumes that the sender provided is a CacheEventSender.
 */
internal class ReduceRateTask(private val sender: EventSender<*>) : Runnable {

    override fun run() {
        // Throws ClassCastException for any other sender type.
        val strategy = (sender as CacheEventSender).getStrategy()
        if (strategy != null) {
            // Halves the queue limit, but never below maxConcurrency. Integer division means 100
            // with maxConcurrency 10 goes 50, 25, 12, 10 and then stays at 10.
            strategy.queueLimit = max(strategy.maxConcurrency, strategy.queueLimit / 2)
            // Doubles the threshold, capped at uploadIntervalSeconds: 5 with a cap of 60 goes 10,
            // 20, 40, 60.
            strategy.flushThreshold = min(strategy.uploadIntervalSeconds, strategy.flushThreshold * 2)
        }
        // The flusher is created lazily and is null while the tracker is disabled, so the period
        // is then left unchanged.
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
            // A disabled flusher only stores the new period and is not rescheduled.
            if (flusher.isEnabled) {
                flusher.reschedule(false)
            }
        }
    }
}
