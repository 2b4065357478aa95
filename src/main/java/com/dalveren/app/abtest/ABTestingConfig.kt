package com.dalveren.app.abtest

import android.content.Context

/**
 * The A/B experiments this client is in: experiment key to variant, kept in the "ab_testing"
 * preferences. Short keys live under the "android." group; full keys name their group.
 */
class ABTestingConfig(context: Context) {
    private val prefs = context.getSharedPreferences("ab_testing", Context.MODE_PRIVATE)

    fun getExperimentValue(key: String): String? = prefs.getString("android.$key", null)

    fun getExperimentValueByFullKey(fullKey: String): String? = prefs.getString(fullKey, null)

    fun getPrmExperimentValue(key: String): String? = prefs.getString("prm.$key", null)

    fun setExperimentValue(fullKey: String, value: String?) {
        prefs.edit().putString(fullKey, value).apply()
    }
}
