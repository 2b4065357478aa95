package com.dalveren.app.ui.home.handler

/**
 * The home screen's handlers in the order they were added: resume and pause go through them in
 * that order, destroy in the reverse order, after which the list is empty.
 */
class HomeHandlerManager {
    val handlers = ArrayList<HomeHandler>()

    fun add(handler: HomeHandler) {
        handlers.add(handler)
    }

    fun resume() {
        for (h in handlers) h.onResume()
    }

    fun pause() {
        for (h in handlers) h.onPause()
    }

    fun destroy() {
        for (h in handlers.asReversed()) h.onDestroy()
        handlers.clear()
    }
}
