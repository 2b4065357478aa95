package com.dalveren.luban.common.foreground

import java.util.concurrent.CopyOnWriteArrayList

/** Tells listeners when the app comes to the foreground or goes to the background. */
object AppForegroundMonitor {
    interface Listener {
        fun onForeground()
        fun onBackground()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun dispatch(foreground: Boolean) {
        for (l in listeners) if (foreground) l.onForeground() else l.onBackground()
    }
}
