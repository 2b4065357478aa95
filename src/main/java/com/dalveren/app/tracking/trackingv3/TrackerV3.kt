package com.dalveren.app.tracking.trackingv3

import android.app.Activity
import com.dalveren.app.apm.ApmManager

/** The v3 user-behaviour tracker of a screen: launches and clicks. */
class TrackerV3(private val activity: Activity) {
    fun trackLaunch(url: String?) {
        ApmManager.get().customReporter().newEvent(9002).addString("launch").addString(url ?: "").report()
    }

    fun trackClick(target: String, value: String?) {
        ApmManager.get().customReporter().newEvent(9002).addString(target).addString(value ?: "").report()
    }
}
