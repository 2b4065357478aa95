package com.dalveren.app.util

import android.content.Context

/**
 * Feature toggles and remote values, kept in the "feature_toggles" preferences (written when the
 * remote config arrives). A toggle that was never set is off.
 */
class FeatureToggleManager(context: Context) {
    private val prefs = context.getSharedPreferences("feature_toggles", Context.MODE_PRIVATE)

    fun getValue(key: String): String? = prefs.all[key]?.toString()

    fun getString(key: String): String? = getValue(key)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = getValue(key) ?: return defaultValue
        return value == "true" || value == "yes" || value == "1" || value == "on"
    }

    fun isEnabled(key: String): Boolean = getBoolean(key, false)

    fun isFeatureOn(key: String): Boolean = getBoolean(key, false)

    fun isFeatureEnabled(key: String): Boolean = getBoolean(key, false)

    fun isFeatureOnOrDefault(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun setValue(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
