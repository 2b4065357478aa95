package com.dalveren.app.asm.anr.launch

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.LaunchTaskConfig

object LaunchAnrConfig {
    @JvmStatic
    fun isEnabled(): Boolean = LaunchTaskConfig.from(ShopeeApplication.get()).getBoolean("launch_anr_monitor", false)
}
