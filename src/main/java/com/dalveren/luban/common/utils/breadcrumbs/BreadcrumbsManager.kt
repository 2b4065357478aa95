package com.dalveren.luban.common.utils.breadcrumbs

import java.util.concurrent.CopyOnWriteArrayList

/** The trail of pages the user went through; listeners get each new crumb. */
object BreadcrumbsManager {
    fun interface Listener {
        fun onBreadcrumb(crumb: String)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun add(crumb: String) {
        for (l in listeners) l.onBreadcrumb(crumb)
    }
}
