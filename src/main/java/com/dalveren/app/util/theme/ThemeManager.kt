package com.dalveren.app.util.theme

import android.app.Activity
import androidx.core.content.ContextCompat
import com.dalveren.ph.R

/** The app's colour theme, applied to each screen's window. */
class ThemeManager private constructor() {
    fun apply(activity: Activity) {
        activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.home_navigation_bar)
    }

    companion object {
        private val INSTANCE = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = INSTANCE
    }
}
