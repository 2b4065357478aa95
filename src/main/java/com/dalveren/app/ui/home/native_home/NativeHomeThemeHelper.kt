package com.dalveren.app.ui.home.native_home

import android.app.Activity
import androidx.core.content.ContextCompat
import com.dalveren.ph.R

object NativeHomeThemeHelper {
    /** Native home draws under a status bar in the home colour. */
    @JvmStatic
    fun apply(activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.home_status_bar)
    }
}
