package com.dalveren.leego.js.core.util

/** Whether this is a debuggable (developer) build of the SDK or the public one. */
object DebugUtil {
    @JvmStatic
    var debuggable: Boolean = false

    @JvmStatic
    fun isDebuggable(): Boolean = debuggable

    @JvmStatic
    fun isForPublic(): Boolean = !debuggable
}
