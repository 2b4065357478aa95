package com.dalveren.react.sdk.bridge.modules.app.event

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.sdk.EventCenter
import com.dalveren.sdk.event.EventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject

/**
 * Subscriptions of the React pages to the app's EventCenter: each subscribed event is sent to JS
 * under its own name, with its payload as JSON, while a React instance runs.
 */
class EventCenterSubscriberProvider(private val reactContext: ReactApplicationContext) :
    IEventSubscriberModuleProvider {

    private val listeners = HashMap<String, EventListener>()

    override fun subscribe(request: SubscribeEventsRequest?, resolver: PromiseResolver<Any?>) {
        val events = request?.events
        if (events.isNullOrEmpty()) {
            resolver.resolve(DataResponse.error("events are missing"))
            return
        }
        synchronized(listeners) {
            for (name in events) {
                val listener = listeners.getOrPut(name) { Forwarder(name) }
                EventCenter.getInstance().register(name, listener)
            }
        }
        resolver.resolve(DataResponse.success())
    }

    override fun unsubscribe(request: SubscribeEventsRequest?, resolver: PromiseResolver<Any?>) {
        val events = request?.events
        if (events.isNullOrEmpty()) {
            resolver.resolve(DataResponse.error("events are missing"))
            return
        }
        synchronized(listeners) {
            for (name in events) {
                listeners.remove(name)?.let { EventCenter.getInstance().unregister(name, it) }
            }
        }
        resolver.resolve(DataResponse.success())
    }

    private inner class Forwarder(private val name: String) : EventListener {
        override fun onEvent(event: JsonObject) {
            if (reactContext.hasActiveReactInstance()) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(name, event.toString())
            }
        }
    }
}
