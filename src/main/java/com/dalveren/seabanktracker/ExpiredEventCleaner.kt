/*
 * Deletes stored events older than 30 days by handing that work to a background executor, and does
 * nothing while tracking is disabled. It creates the shared EventStore and ThreadExecutors in
 * TrackerHolder on first use. Tracker.getInstance() throws if Tracker.initialize has not run.
 */
package com.dalveren.seabanktracker

import com.dalveren.seabanktracker.eventhandler.DeleteExpiredTask
import com.dalveren.seabanktracker.eventhandler.EventStore
import com.dalveren.seabanktracker.manager.ThreadExecutors
import java.util.Calendar
import java.util.Date

class ExpiredEventCleaner : Runnable {
    override fun run() {
        if (TrackerHolder.enabled && TrackerHolder.eventStore == null) TrackerHolder.eventStore = EventStore()
        val eventPool = if (TrackerHolder.enabled) TrackerHolder.eventStore else null
        // eventPool is null only when tracking is disabled, so the cleaner exits without
        // scheduling anything.
        if (eventPool == null) return

        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // Requires an initialized tracker
        Tracker.getInstance()
        // Keep the logs of the last 30 days
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        // The cutoff is the current time minus 30 calendar days. DeleteExpiredTask receives it as
        // epoch milliseconds.
        val expiredDate = calendar.time

        if (TrackerHolder.enabled && TrackerHolder.executorManager == null) TrackerHolder.executorManager = ThreadExecutors()
        val executorManager = if (TrackerHolder.enabled) TrackerHolder.executorManager else null
        // A missing secondary executor ends the run silently, just as a disabled tracker does.
        val secondaryExecutor = executorManager?.getSecondaryExecutor() ?: return
            secondaryExecutor.execute(DeleteExpiredTask(eventPool, expiredDate.time))
    }
}
