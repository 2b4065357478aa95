package com.dalveren.leego.tools

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object ThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    object Main {
        fun run(block: () -> Unit) = runOnUiThread(block)
    }
}
