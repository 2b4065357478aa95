package com.dalveren.app.infra.utils.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextActivityUtils {
    /** The activity that the context is, or wraps; null for any other context. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
