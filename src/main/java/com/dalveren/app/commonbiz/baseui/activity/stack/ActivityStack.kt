package com.dalveren.app.commonbiz.baseui.activity.stack

import android.app.Activity
import com.dalveren.app.activity.stack.ActivityStackMonitor

/** The app's page stack as the bridges see it. */
object ActivityStack {
    fun getTopActivity(): Activity? = ActivityStackMonitor.topActivity
}
