package com.dalveren.react.sdk.view.scrollcoordinator.internal

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/** Tells JS (onHeaderMoveRSCV) how far the header is collapsed, in dp. */
class HeaderMoveEvent private constructor(viewTag: Int, private val offset: Int) : Event<HeaderMoveEvent>(viewTag) {
    override fun getEventName() = EVENT_NAME

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, Arguments.createMap().apply { putInt("offset", offset) })
    }

    companion object {
        const val EVENT_NAME = "onHeaderMoveRSCV"

        @JvmStatic
        fun obtain(viewTag: Int, offset: Int) = HeaderMoveEvent(viewTag, offset)
    }
}
