package com.dalveren.leego.network

import com.dalveren.leego.context.DREEngine
import java.util.concurrent.CopyOnWriteArraySet

/** The running engines that want network-state changes. */
object NetInfoManager {
    val engines = CopyOnWriteArraySet<DREEngine>()

    fun register(engine: DREEngine) {
        engines.add(engine)
    }

    fun unregister(engine: DREEngine) {
        engines.remove(engine)
    }
}
