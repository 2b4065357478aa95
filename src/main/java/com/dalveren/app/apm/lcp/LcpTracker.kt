package com.dalveren.app.apm.lcp

/** Listeners told when a page's largest content is drawn. */
object LcpTracker {
    fun interface Listener {
        fun onLcp(page: String, timeMs: Long)
    }

    private val listeners = LinkedHashMap<String, Listener>()

    @JvmStatic
    @Synchronized
    fun addListener(name: String, listener: Listener) {
        listeners[name] = listener
    }

    @JvmStatic
    @Synchronized
    fun dispatch(page: String, timeMs: Long) {
        for (l in listeners.values) l.onLcp(page, timeMs)
    }
}
