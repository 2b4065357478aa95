/*
 * Carries an error code from a native view to JavaScript: the event goes out as onError to the
 * view with the given tag, and its payload is a map holding one integer, errorCode.
 */
package com.dalveren.react.sdk.view.boundbox.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class ErrorEvent(viewTag: Int, private val errorCode: Int) : Event<ErrorEvent>(viewTag) {
    override fun getEventName(): String {
        return EVENT_ON_ERROR
    }

    private fun serializeEventData(): WritableMap =
            Arguments.createMap().apply {
                putInt("errorCode", errorCode)
            }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, serializeEventData())
    }

    companion object {
        const val EVENT_ON_ERROR = "onError"
    }
}
