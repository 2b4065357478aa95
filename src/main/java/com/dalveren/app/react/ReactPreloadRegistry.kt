package com.dalveren.app.react

import com.facebook.react.ReactRootView
import java.util.concurrent.ConcurrentHashMap

/**
 * React pages started ahead of their opening (ReactPreload), by module name. A page is taken by
 * the first ReactPageActivity that opens its module; a recycled page stays for every opening.
 */
object ReactPreloadRegistry {
    class Entry(val moduleName: String, val props: String, val recycle: Boolean, val rootView: ReactRootView?)

    @JvmField
    val preloadCache: MutableMap<String, Entry> = ConcurrentHashMap()

    @JvmStatic
    fun isRecycleMode(moduleName: String?): Boolean = moduleName != null && preloadCache[moduleName]?.recycle == true

    @JvmStatic
    fun take(moduleName: String): Entry? {
        val entry = preloadCache[moduleName] ?: return null
        if (!entry.recycle) preloadCache.remove(moduleName)
        return entry
    }

    /** Drops every page that is not on screen. */
    @JvmStatic
    fun clear() {
        for (entry in preloadCache.values) {
            if (entry.rootView?.parent == null) entry.rootView?.unmountReactApplication()
        }
        preloadCache.clear()
    }
}
