package com.dalveren.app.application

import java.util.concurrent.ConcurrentHashMap

/** The debug-view settings that RN pages turn on (DebugViewModule.enableDebugView), by key. */
object DebugViewConfig {
    @JvmStatic
    val configMap: MutableMap<String, String> = ConcurrentHashMap()
}
