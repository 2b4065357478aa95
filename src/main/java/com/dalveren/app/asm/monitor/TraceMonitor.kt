package com.dalveren.app.asm.monitor

import com.dalveren.app.apm.ApmHelper

/** Counts the pre-draw passes that hold a frame back, per listener, for the APM log. */
object TraceMonitor {
    private const val THRESHOLD = 3

    @JvmField
    val counts: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun isEnabled(): Boolean = true

    @JvmStatic
    fun threshold(): Int = THRESHOLD

    @JvmStatic
    fun report(key: String) {
        ApmHelper.logAptlog("pre-draw held back ${counts[key]} frames: $key")
    }
}
