package com.dalveren.sdk

import com.dalveren.sdk.event.EventListener
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The app's named events: listeners register under an event name and get each posted payload. */
class EventCenter private constructor() {
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<EventListener>>()

    fun register(name: String, listener: EventListener) {
        listeners.getOrPut(name) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    fun unregister(name: String, listener: EventListener) {
        listeners[name]?.remove(listener)
    }

    fun hasListeners(name: String): Boolean = listeners[name]?.isNotEmpty() == true

    /** Hands the event to every listener of its name, on the caller's thread. */
    fun post(name: String, event: JsonObject) {
        listeners[name]?.forEach { it.onEvent(event) }
    }

    companion object {
        private val INSTANCE = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = INSTANCE
    }
}
