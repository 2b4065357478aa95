package com.dalveren.app.ui.home.native_home

import com.dalveren.app.ui.home.native_home.tracker.HomePreloadMonitor

object NativeHomeLifecycle {
    @JvmStatic
    var stopCount = 0

    /** Home went to the background: the native home's pending reports go out. */
    @JvmStatic
    fun onStop() {
        stopCount++
        HomePreloadMonitor.flush(false)
    }
}
