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

    /** The switch, or null when it was never set. */
    @JvmStatic
    fun getBoolean(key: String, module: String): Boolean? =
        prefs(module).let { if (it.contains(key)) it.getBoolean(key, false) else null }

    @JvmStatic
    fun setEnabled(key: String, module: String, on: Boolean) {
        prefs(module).edit().putBoolean(key, on).apply()
    }

    /** A text value of the module's config (an experiment's group, a JSON setting); null when never set. */
    @JvmStatic
    fun getAbTestValue(key: String, module: String): String? = prefs(module).getString(key, null)

    @JvmStatic
    fun getExperimentValue(key: String, module: String, defaultValue: String): String =
        getAbTestValue(key, module) ?: defaultValue

    @JvmStatic
    fun getInt(key: String, module: String, defaultValue: Int): Int = prefs(module).getInt(key, defaultValue)

    @JvmStatic
    fun setValue(key: String, module: String, value: String?) {
        prefs(module).edit().putString(key, value).apply()
    }

    /** A value of the downloaded config: true/false as a switch, a whole number as a number, anything else as text. */
    @JvmStatic
    fun put(key: String, module: String, value: Any?) {
        prefs(module).edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                else -> putString(key, value?.toString())
            }
        }.apply()
    }
}
