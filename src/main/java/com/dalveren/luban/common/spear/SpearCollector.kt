package com.dalveren.luban.common.spear

/** The registered module factories by API type (those of SpearRegistry). */
object SpearCollector {
    @JvmStatic
    val serviceFactories: MutableMap<Class<*>, () -> Any?>
        get() = SpearRegistry.providers
}
