package com.dalveren.app.safemode

import android.content.Context

/**
 * Safe mode: set after the app crashed repeatedly at start. While it is set the app does not start
 * its screens but the safe mode page, which resets the app's data.
 */
object SafeMode {
    @JvmStatic
    fun isInSafeMode(context: Context): Boolean =
        context.getSharedPreferences("safe_mode", Context.MODE_PRIVATE).getBoolean("in_safe_mode", false)

    @JvmStatic
    fun setSafeMode(context: Context, on: Boolean) {
        context.getSharedPreferences("safe_mode", Context.MODE_PRIVATE).edit().putBoolean("in_safe_mode", on).apply()
    }
}
