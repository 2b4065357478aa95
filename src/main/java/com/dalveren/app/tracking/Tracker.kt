package com.dalveren.app.tracking

import android.app.Activity
import com.dalveren.app.apm.ApmManager

/** Tracking of the screens of a flow: each screen that a flow shows is reported once it is shown. */
object Tracker {
    const val EVENT_SCREEN_VIEW = 9002

    @JvmStatic
    fun track(activity: Activity) {
        ApmManager.get().customReporter().newEvent(EVENT_SCREEN_VIEW)
            .addString(activity.javaClass.simpleName)
            .report()
    }
}
