package com.dalveren.app.tracking

import android.app.Activity
import android.content.Intent
import com.dalveren.app.apm.ApmManager

/** Tracking of a screen: how it was launched. */
class TrackingHelper(private val activity: Activity) {
    fun trackLaunch(intent: Intent) {
        ApmManager.get().customReporter().newEvent(9001)
            .addString(activity.javaClass.simpleName)
            .addString(intent.getStringExtra("deepLink") ?: intent.dataString ?: "")
            .report()
    }
}
