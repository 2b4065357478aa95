package com.dalveren.app.safemode.util

import android.content.Context
import android.content.Intent
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.safemode.SafeMode
import com.dalveren.app.ui.home.HomeActivity_

/**
 * The way out of safe mode: the remote settings that the crashing starts may have come from are
 * cleared, safe mode is left, and the app starts again at home, which then tells the
 * user on home that the reset worked ("safe_mode_extra" = "result_success").
 */
object SafeModeLauncher {
    private val RESET_PREFS = arrayOf(
        "feature_config", "feature_toggles", "launch_task_config", "ab_testing", "home_page_configure"
    )

    @JvmStatic
    fun launch() {
        val app = ShopeeApplication.get()
        for (name in RESET_PREFS) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
        }
        SafeMode.setSafeMode(app, false)
        val intent = HomeActivity_.intent(app).get()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("safe_mode_extra", "result_success")
        app.startActivity(intent)
    }
}
