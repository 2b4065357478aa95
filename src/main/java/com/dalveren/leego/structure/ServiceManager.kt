package com.dalveren.leego.structure

import java.util.concurrent.ConcurrentHashMap

/** The services that a card list hands its cells, by type. */
class ServiceManager {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T> getService(type: Class<T>): T? = type.cast(services[type])
}
