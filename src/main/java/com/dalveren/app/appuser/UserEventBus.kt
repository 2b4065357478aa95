package com.dalveren.app.appuser

import java.util.concurrent.CopyOnWriteArrayList

/** Named session events (NEW_LOGIN, LOGIN_SUCCESS, LOGOUT_SUCCESS ...) and their subscribers. */
class UserEventBus {
    fun interface Subscriber {
        fun onEvent(data: Any?)
    }

    private val subscribers = HashMap<String, CopyOnWriteArrayList<Subscriber>>()

    @Synchronized
    fun register(event: String, subscriber: Subscriber) {
        val list = subscribers.getOrPut(event) { CopyOnWriteArrayList() }
        if (!list.contains(subscriber)) list.add(subscriber)
    }

    @Synchronized
    fun unregister(event: String, subscriber: Subscriber) {
        subscribers[event]?.remove(subscriber)
    }

    fun post(event: String, data: Any?) {
        val list = synchronized(this) { subscribers[event] } ?: return
        for (s in list) s.onEvent(data)
    }
}
