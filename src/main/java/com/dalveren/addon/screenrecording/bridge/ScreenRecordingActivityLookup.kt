package com.dalveren.addon.screenrecording.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity behind a bridge's context, unwrapping context wrappers; null when there is none. */
object ScreenRecordingActivityLookup {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
