package com.dalveren.leego.context

import java.util.concurrent.CopyOnWriteArraySet

/** Keeps the engines that take business events; an engine is in the set while it runs. */
class BusinessEventHandler(private val engine: DREEngine) {

    fun register() {
        ENGINES.add(engine)
    }

    fun unRegister() {
        ENGINES.remove(engine)
    }

    companion object {
        val ENGINES = CopyOnWriteArraySet<DREEngine>()
    }
}
