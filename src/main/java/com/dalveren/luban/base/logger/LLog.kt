package com.dalveren.luban.base.logger

import android.util.Log

/** The APM library's log, written to the Android log with a "Luban-" tag prefix. */
object LLog {
    @JvmStatic
    fun logD(tag: String, message: String) {
        Log.d("Luban-$tag", message)
    }
}
