package com.dalveren.app.tracking.splogger.helper

import android.util.Log

object SPLoggerHelper {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
