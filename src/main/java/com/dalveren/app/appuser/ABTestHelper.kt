package com.dalveren.app.appuser

import android.content.Context

/** The A/B variants assigned to this user, kept in the "ab_test" preferences; none means null. */
class ABTestHelper(context: Context) {
    private val prefs = context.getSharedPreferences("ab_test", Context.MODE_PRIVATE)

    fun getVariant(experiment: String): String? = prefs.getString(experiment, null)

    fun setVariant(experiment: String, variant: String?) {
        prefs.edit().putString(experiment, variant).apply()
    }
}
