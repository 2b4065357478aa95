package com.dalveren.seabanktracker.eventhandler.sender

import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher
import com.dalveren.seabanktracker.eventhandler.sender.subsender.CacheEventSender

/**
 * Task responsible for restoring the event sending rate to its default settings.
 *
 *
 * This task resets the queue limit and flush threshold in the sender's strategy to their
 * configured values. It also resets the periodic flush interval in the PeriodicFlusher to its default
 * period.
 *
 *
 * Note: This class assumes that the sender provided is a CacheEventSender.
 */
internal class RestoreRateTask(private val sender: EventSender<*>) : Runnable {

    override fun run() {
        // Throws ClassCastException for any other sender type.
        val strategy = (sender as CacheEventSender).getStrategy()
        if (strategy != null) {
            // Undoes every earlier halving and doubling in one step by copying the configured
            // values back.
            strategy.queueLimit = strategy.currentQueueLimit
            strategy.flushThreshold = strategy.currentFlushThreshold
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
            val def = flusher.defaultPeriod
            // Only reschedules when the period actually differs, so restoring an unchanged rate
            // does not restart the flusher.
            if (def != flusher.period) {
                flusher.period = def
                if (flusher.isEnabled) {
                    flusher.reschedule(false)
                }
            }
        }
    }
}
