package com.dalveren.luban.common.spear

/** Module APIs by type: each entry makes (or returns) the module that serves the API. */
object SpearRegistry {
    @JvmStatic
    val providers: MutableMap<Class<*>, () -> Any?> = java.util.concurrent.ConcurrentHashMap()
}
