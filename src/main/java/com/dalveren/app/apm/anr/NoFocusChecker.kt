package com.dalveren.app.apm.anr

import android.app.Activity

object NoFocusChecker {
    /** A create from a link (the intent has data) comes up without focus. */
    @JvmStatic
    fun shouldApplyOnCreate(activity: Activity): Boolean = activity.intent?.data != null

    @JvmStatic
    fun shouldApplyOnRestart(activity: Activity): Boolean = activity.intent?.data != null
}
