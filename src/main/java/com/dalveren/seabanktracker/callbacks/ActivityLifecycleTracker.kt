/*
 * Treats the first started activity as the app entering the foreground and the last stopped one as
 * the app leaving it. On entering, it disables the session manager, refreshes an expired session,
 * enables the periodic flusher and queues a config fetch. On leaving, it re-enables the session
 * manager, records the session start time, disables the flusher, flushes in-memory events and
 * submits a report. Every service is taken from TrackerHolder and is skipped while tracking is
 * disabled. Exceptions from submitting the config fetch, and from flushing, go to SharedInstance
 * instead of reaching the app.
 */
package com.dalveren.seabanktracker.callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.config.ConfigFetchRunnable
import com.dalveren.seabanktracker.config.ConfigManager
import com.dalveren.seabanktracker.eventhandler.EventDispatcher
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher
import com.dalveren.seabanktracker.interfaces.SafeRunnable
import com.dalveren.seabanktracker.manager.SessionManager
import com.dalveren.seabanktracker.manager.ThreadExecutors
import com.dalveren.seabanktracker.utils.SharedInstance

class ActivityLifecycleTracker:Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities started but not yet stopped; zero means no activity is in the started
     * state.
     */
    private var activityCount = 0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // When moving from activity A to B, B starts (count 1 to 2) before A stops (2 to 1), so
        // neither step looks like entering or leaving.
        if (activityCount == 0) {
//      to refresh session if it has expired
            if (TrackerHolder.enabled && TrackerHolder.sessionManager == null) TrackerHolder.sessionManager = SessionManager()
            val manager = if (TrackerHolder.enabled) TrackerHolder.sessionManager else null
            manager?.setEnabled(false)

            if (TrackerHolder.enabled && TrackerHolder.sessionManager == null) TrackerHolder.sessionManager = SessionManager()
            val sessionManager = if (TrackerHolder.enabled) TrackerHolder.sessionManager else null
            sessionManager?.refreshSessionIfExpired(true)

            if (TrackerHolder.enabled && TrackerHolder.flusher == null) TrackerHolder.flusher = PeriodicFlusher()
            val flusher = if (TrackerHolder.enabled) TrackerHolder.flusher else null
            flusher?.setEnabled(true)

//      fetch config if existed, failed fetching config should not affect the app.
            try {
                // Creates a ConfigManager here even when no config URL was given, so a fetch is
                // queued whenever tracking is enabled.
                if (TrackerHolder.enabled && TrackerHolder.config == null) TrackerHolder.config = ConfigManager()
                val configManager = if (TrackerHolder.enabled) TrackerHolder.config else null
                configManager?.let {
                    if (TrackerHolder.enabled && TrackerHolder.executorManager == null) TrackerHolder.executorManager = ThreadExecutors()
                    val executorManager = if (TrackerHolder.enabled) TrackerHolder.executorManager else null
                    val primaryExecutor = executorManager?.getScheduledExecutor()

                    val fetchTask = ConfigFetchRunnable(configManager)
                    // The fetch runs on the scheduled executor wrapped in SafeRunnable. The
                    // surrounding catch covers only errors raised while building or submitting it.
                    primaryExecutor?.execute(SafeRunnable(fetchTask))
                }
            } catch (ex: Exception) {
                SharedInstance.instance.tryCallHost(ex)
            }

        }
        // Incremented after the check, so the zero test sees the count from before this start.
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Decremented first, so a zero here means this was the last started activity.
        activityCount--
        if (activityCount == 0) {
            if (TrackerHolder.enabled && TrackerHolder.sessionManager == null) TrackerHolder.sessionManager = SessionManager()
            val manager = if (TrackerHolder.enabled) TrackerHolder.sessionManager else null
            manager?.setEnabled(true)

            if (TrackerHolder.enabled && TrackerHolder.sessionManager == null) TrackerHolder.sessionManager = SessionManager()
            val sessionManager = if (TrackerHolder.enabled) TrackerHolder.sessionManager else null
            if (sessionManager != null) {
                // Records the moment the app left the foreground as sessionStartTime, holding the
                // session manager's monitor while writing.
                synchronized(sessionManager) { sessionManager.sessionStartTime = System.currentTimeMillis() }
            }

            if (TrackerHolder.enabled && TrackerHolder.flusher == null) TrackerHolder.flusher = PeriodicFlusher()
            val flusher = if (TrackerHolder.enabled) TrackerHolder.flusher else null
            flusher?.setEnabled(false)

//       Flush all in memory events when the last activity stopped, failure behavior should not affect the app.
            try {
                if (TrackerHolder.enabled && TrackerHolder.eventDispatcher == null) TrackerHolder.eventDispatcher = EventDispatcher()
                val eventDispatcher = if (TrackerHolder.enabled) TrackerHolder.eventDispatcher else null
                // In-memory events are flushed before submitReport queues an EventFlushTask.
                // getInstance throws if initialize never ran, and that exception lands in the
                // catch.
                eventDispatcher?.flushAll()
                Tracker.getInstance().submitReport()
            } catch (ex: Exception) {
                SharedInstance.instance.tryCallHost(ex)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
