package com.dalveren.react.sdk.view.scrollcoordinator.v2

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/** Tells JS (onScrollEnd) that the header stopped moving. */
class ScrollEndEvent private constructor(viewTag: Int) : Event<ScrollEndEvent>(viewTag) {
    override fun getEventName() = EVENT_NAME

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, Arguments.createMap())
    }

    companion object {
        const val EVENT_NAME = "onScrollEnd"

        @JvmStatic
        fun get(viewTag: Int) = ScrollEndEvent(viewTag)
    }
}
