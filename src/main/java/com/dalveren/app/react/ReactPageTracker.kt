package com.dalveren.app.react

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/** Timings of React pages on home, by page; the resume checks run on its timer. */
object ReactPageTracker {
    @JvmStatic var timer: Timer? = null
    @JvmStatic val pendingEvents: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
    @JvmStatic val loadStartTimes: MutableMap<String, Long> = ConcurrentHashMap()
    @JvmStatic val renderTimes: MutableMap<String, Long> = ConcurrentHashMap()
    @JvmStatic val bundleTimes: MutableMap<String, Long> = ConcurrentHashMap()
    @JvmStatic val firstFrameTimes: MutableMap<String, Long> = ConcurrentHashMap()

    /** Runs [task] one second from now. */
    @JvmStatic
    @Synchronized
    fun schedule(task: TimerTask) {
        val t = timer ?: Timer("react-page-tracker", true).also { timer = it }
        t.schedule(task, 1000L)
    }

    @JvmStatic
    fun onHostResume(page: String?) {
        if (page != null) loadStartTimes[page] = System.currentTimeMillis()
    }

    @JvmStatic
    fun onHostPause(page: String?) {
        val start = page?.let { loadStartTimes.remove(it) } ?: return
        pendingEvents.add("$page:${System.currentTimeMillis() - start}")
    }
}
