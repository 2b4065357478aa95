package com.dalveren.leego.utils

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread. */
object ThreadUtils {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
}
