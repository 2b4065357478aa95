package com.dalveren.core.servicerouter

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's service locator: a service interface is registered with a factory (run once, on
 * first get) or an instance, and looked up by its class. get gives null for one not registered.
 */
object ServiceRouter {
    private val factories = ConcurrentHashMap<Class<*>, () -> Any>()
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    val instance: ServiceRouter
        get() = this

    fun <T : Any> register(clazz: Class<T>, factory: () -> T) {
        instances.remove(clazz)
        factories[clazz] = factory
    }

    fun <T : Any> registerInstance(clazz: Class<T>, service: T) {
        factories.remove(clazz)
        instances[clazz] = service
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T? {
        instances[clazz]?.let { return it as T }
        val factory = factories[clazz] ?: return null
        synchronized(this) {
            instances[clazz]?.let { return it as T }
            val created = factory()
            instances[clazz] = created
            return created as T
        }
    }
}
