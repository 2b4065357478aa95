/*
 * A Runnable that asks the dispatcher to send each project's queued events asynchronously. It does
 * this only once the tracker has a payload provider and tracking is enabled.
 */
package com.dalveren.seabanktracker.utils

import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.eventhandler.EventDispatcher

class EventFlushTask : Runnable {
    override fun run() {
        try {
            val tracker: Tracker? = Tracker.instance
            // Nothing is flushed until a payload provider has been set
            if (tracker?.payloadProvider == null) {
                return
            }
            val projectDispatcher = if (TrackerHolder.enabled) {
                // The shared dispatcher is created on first use and kept in TrackerHolder for
                // later runs.
                if (TrackerHolder.eventDispatcher == null) {
                    TrackerHolder.eventDispatcher = EventDispatcher()
                }
                TrackerHolder.eventDispatcher
            } else {
                null
            }
            if (projectDispatcher != null) {
                for (projectId in projectDispatcher.senders.keys) {
                    projectDispatcher.dispatchAsync(projectId)
                }
            }
        } catch (throwable: Throwable) {
            // Any error is logged here, so nothing thrown during a flush escapes run.
            SharedInstance.instance.logError(throwable)
        }
    }
}
