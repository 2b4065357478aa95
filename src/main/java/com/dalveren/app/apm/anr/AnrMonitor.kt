package com.dalveren.app.apm.anr

import com.dalveren.app.application.ShopeeApplication

object AnrMonitor {
    /** How many times the app has been started on this install, this start included. */
    @JvmStatic
    val launchCount: Int
        get() = ShopeeApplication.get().getSharedPreferences("anr_monitor", 0).getInt("launch_count", 1)
}
