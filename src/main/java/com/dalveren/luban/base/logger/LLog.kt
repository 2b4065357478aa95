package com.dalveren.luban.base.logger

import android.util.Log

/** The APM library's log, written to the Android log with a "Luban-" tag prefix. */
object LLog {
    /** Whether debug-only lines are worth building. */
    @JvmStatic
    var debugEnabled: Boolean = false

    @JvmStatic
    fun logD(tag: String, message: String) {
        Log.d("Luban-$tag", message)
    }

    @JvmStatic
    fun d(tag: String, message: String) = logD(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = logD(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e("Luban-$tag", message)
    }

    @JvmStatic
    fun error(tag: String, t: Throwable) {
        Log.e("Luban-$tag", t.toString(), t)
    }
}
