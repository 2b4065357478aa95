package com.dalveren.app.application.shopeetask

import android.content.Context
import com.appsflyer.internal.interfaces.IAFz3z

/** Launch-time switches from the remote config, kept in the "feature_config" preferences. */
class FeatureConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("feature_config", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun isToggleOn(key: String): Boolean = getBoolean(key, false)

    fun readBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null

        @JvmStatic
        fun get(context: Context): FeatureConfig = FeatureConfig(context.applicationContext ?: context)
    }
}
