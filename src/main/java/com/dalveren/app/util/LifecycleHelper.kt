package com.dalveren.app.util

import android.app.Activity

class LifecycleHelper {
    /** Whether the screen can still start others (not finishing, not destroyed). */
    fun isActive(activity: Activity?): Boolean = ActivityUtils.isActivityActive(activity)
}
