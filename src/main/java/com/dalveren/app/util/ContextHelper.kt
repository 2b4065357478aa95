package com.dalveren.app.util

import android.content.Context

/** Context helpers for code that may run before or outside an Activity. */
object ContextHelper {
    /** The application context behind [context]; null while the application isn't attached yet. */
    @JvmStatic
    fun unwrap(context: Context?): Context? = context?.applicationContext
}
