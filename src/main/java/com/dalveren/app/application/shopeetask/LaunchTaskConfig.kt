package com.dalveren.app.application.shopeetask

import android.content.Context

/** Switches of the launch tasks, kept in the "launch_task_config" preferences. */
class LaunchTaskConfig private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("launch_task_config", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /** On when either the plain key or its hashed remote key is set. */
    fun isEnabled(key: String, hashedKey: String): Boolean =
        prefs.getBoolean(key, false) || prefs.getBoolean(hashedKey, false)

    fun useHomepageScreenName(): Boolean = prefs.getBoolean("use_homepage_screen_name", false)

    companion object {
        @JvmStatic
        fun from(context: Context): LaunchTaskConfig = LaunchTaskConfig(context.applicationContext ?: context)
    }
}
