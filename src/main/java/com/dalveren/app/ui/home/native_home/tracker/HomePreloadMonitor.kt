package com.dalveren.app.ui.home.native_home.tracker

import com.dalveren.app.apm.ApmManager

/** Times home's preloaded data is used while home is started, reported on flush. */
object HomePreloadMonitor {
    class Session {
        var paused = true
        var hits = 0

        fun resume() {
            paused = false
        }
    }

    @JvmStatic
    var started = false

    @JvmStatic
    val session = Session()

    @JvmStatic
    fun flush(stop: Boolean) {
        if (session.hits == 0) return
        ApmManager.get().customReporter().newEvent(9040).addNumber(session.hits).addString(if (stop) "stop" else "").report()
        session.hits = 0
    }
}
