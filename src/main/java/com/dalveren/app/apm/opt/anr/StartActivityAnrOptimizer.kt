package com.dalveren.app.apm.opt.anr

import android.os.Handler
import android.os.Looper
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.LaunchTaskConfig

object StartActivityAnrOptimizer {
    @JvmStatic
    val isEnabled: Boolean
        get() = LaunchTaskConfig.from(ShopeeApplication.get()).getBoolean("anr_opt_start_activity", false)

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        handler.post(task)
    }
}
