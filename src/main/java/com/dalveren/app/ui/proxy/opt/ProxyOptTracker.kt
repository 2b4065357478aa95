package com.dalveren.app.ui.proxy.opt

import com.dalveren.app.ui.proxy.opt.conf.AbCfg

/** What the user did on home while a fast deep-link launch was under way, by kind. */
object ProxyOptTracker {
    enum class Event { TOUCH, PAUSE, PERMISSION }

    @JvmStatic
    val counts: MutableMap<Event, Int> = java.util.EnumMap(Event::class.java)

    @JvmStatic
    fun onEvent(event: Event) {
        if (AbCfg.parsedDeepLink == null) return
        counts[event] = (counts[event] ?: 0) + 1
    }
}
