package com.dalveren.leego.dre.base.log

import android.util.Log

/** The DRE SDK's log, on Android's log. */
object LogUtils {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
