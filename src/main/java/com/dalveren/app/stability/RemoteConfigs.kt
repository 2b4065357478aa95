package com.dalveren.app.stability

import android.content.Context
import com.dalveren.app.application.ShopeeApplication

/**
 * Remote config switches by module: kept in the "remote_config_<module>" preferences when the
 * config arrives. A switch that was never set is off.
 */
object RemoteConfigs {
    private fun prefs(module: String) =
        ShopeeApplication.get().getSharedPreferences("remote_config_$module", Context.MODE_PRIVATE)

    @JvmStatic
    fun isEnabled(key: String, module: String): Boolean = prefs(module).getBoolean(key, false)

    @JvmStatic
    fun setEnabled(key: String, module: String, on: Boolean) {
        prefs(module).edit().putBoolean(key, on).apply()
    }
}
