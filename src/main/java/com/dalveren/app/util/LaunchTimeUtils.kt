package com.dalveren.app.util

import android.os.SystemClock

/** When the launcher last started the app (uptime ms). */
object LaunchTimeUtils {
    @JvmStatic
    var lastLaunchUptime = 0L

    @JvmStatic
    fun record() {
        lastLaunchUptime = SystemClock.uptimeMillis()
    }
}
