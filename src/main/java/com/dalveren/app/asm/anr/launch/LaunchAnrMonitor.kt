package com.dalveren.app.asm.anr.launch

import android.app.Activity
import android.os.SystemClock
import com.dalveren.app.apm.ApmManager

/** Reports how long the home screen took from create to its first resume. */
class LaunchAnrMonitor(private val activity: Activity) {
    private var startTime = 0L

    fun start() {
        startTime = SystemClock.uptimeMillis()
    }

    fun onResume() {
        if (startTime == 0L) return
        ApmManager.get().customReporter().newEvent(9301)
            .addString(activity.javaClass.simpleName)
            .addNumber(SystemClock.uptimeMillis() - startTime)
            .report()
        startTime = 0L
    }
}
