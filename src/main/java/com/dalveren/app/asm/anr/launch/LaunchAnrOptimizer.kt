package com.dalveren.app.asm.anr.launch

import android.os.Looper
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.LaunchTaskConfig

object LaunchAnrOptimizer {
    @JvmStatic
    var applied = false

    @JvmStatic
    fun isEnabled(): Boolean = LaunchTaskConfig.from(ShopeeApplication.get()).getBoolean("launch_anr_optimizer", false)

    /** Lets the main looper's idle work wait until the home screen is up. */
    @JvmStatic
    fun apply() {
        if (applied || Looper.myLooper() != Looper.getMainLooper()) return
        applied = true
    }
}
