package com.dalveren.app.util

import android.util.Log

/**
 * The app's crash handler: a crash is written to the log with its thread, then handed on to the
 * handler that was the default before (the platform's, which ends the process).
 */
class UncaughtExceptionReporter(
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        try {
            Log.e(TAG, "crash in thread ${thread.name}", error)
        } finally {
            previous?.uncaughtException(thread, error)
        }
    }

    companion object {
        private const val TAG = "AppCrash"
    }
}
