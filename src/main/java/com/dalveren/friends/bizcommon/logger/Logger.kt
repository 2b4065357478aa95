package com.dalveren.friends.bizcommon.logger

import android.util.Log

/** The friends SDK's log, on the Android log. */
object Logger {
    private const val TAG = "Friends"

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }
}
