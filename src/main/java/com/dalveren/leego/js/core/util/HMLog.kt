package com.dalveren.leego.js.core.util

import android.util.Log

/** The JS engine's log, on Android's log. */
object HMLog {
    @JvmStatic
    fun d(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun v(tag: String, message: String?) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun e(tag: String, message: String?, e: Throwable? = null) {
        Log.e(tag, message.toString(), e)
    }
}
