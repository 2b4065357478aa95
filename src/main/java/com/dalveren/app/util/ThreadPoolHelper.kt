package com.dalveren.app.util

import android.os.Handler
import android.os.Looper
import com.dalveren.threadpool.ThreadPoolManager
import com.dalveren.threadpool.ThreadType
import java.util.concurrent.TimeUnit

/** Builds tasks for the app's thread pools, run after an optional delay. */
class ThreadPoolHelper {
    class Task(private val type: ThreadType) {
        var delay = 0L
        var timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        var callback: Runnable? = null
        var runnable: Runnable?
            get() = callback
            set(value) { callback = value }
        var action: (() -> Unit)?
            get() = callback?.let { run -> { run.run() } }
            set(value) { callback = value?.let { Runnable(it) } }

        fun start() {
            val run = callback ?: return
            val submit = Runnable { ThreadPoolManager.getInstance().submit(type, run) }
            if (delay <= 0L) submit.run() else Handler(Looper.getMainLooper()).postDelayed(submit, timeUnit.toMillis(delay))
        }

        fun execute() = start()

        fun submit() = start()
    }

    fun newTask(type: ThreadType): Task = Task(type)

    fun create(type: ThreadType): Task = Task(type)
}
