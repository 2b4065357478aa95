/*
 * Reports a changed box to JavaScript as an onChanged event for the given view tag. The payload
 * holds the box's own map under currentBox and the change type under changeType.
 */
package com.dalveren.react.sdk.view.boundbox.event

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.dalveren.react.sdk.view.protocol.Box

class ResultEvent(
        viewTag: Int,
        private val box: Box,
        private val changedType: Int
) : Event<ResultEvent>(viewTag) {

    override fun dispatch(rctEventEmitter: RCTEventEmitter?) {
        rctEventEmitter?.receiveEvent(viewTag, eventName, serializeEventData())
    }

    override fun getEventName(): String {
        return EVENT_ON_RESULT
    }

    private fun serializeEventData(): WritableMap =
            Arguments.createMap().apply {
                putMap("currentBox", box.writableMap)
                putInt("changeType", changedType)
            }

    /**
     * Returning false keeps every queued change, so none is merged into a later event for the same
     * view.
     */
    override fun canCoalesce(): Boolean {
        return false
    }

    companion object {
        const val EVENT_ON_RESULT = "onChanged"
    }
}
