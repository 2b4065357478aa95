package com.dalveren.luban.common.fps

import android.os.Handler
import android.os.Looper

/** Runs FPS events on the main thread, where frames are counted. */
object FpsEventDispatcher {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the event now when on the main thread, else posts it there. */
    @JvmStatic
    fun dispatch(event: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) event.run() else handler.post(event)
    }

    /** Posts the event to the main thread, after what is queued. */
    @JvmStatic
    fun post(event: Runnable) {
        handler.post(event)
    }
}
