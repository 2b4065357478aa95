package com.dalveren.app.ui.home.helper

import android.app.Activity

/** Small services of the home screen for its handlers. */
class HomeHelper(val activity: Activity) {
    fun isAlive(): Boolean = !activity.isFinishing && !activity.isDestroyed
}
