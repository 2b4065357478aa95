package com.dalveren.addons.ssplivenesschecksdk.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckOutput

/** The onResult event of a liveness check view: the check's code, message and data. */
class LivenessResultEvent(viewTag: Int, private val output: LivenessCheckOutput) :
    Event<LivenessResultEvent>(viewTag) {

    override fun getEventName(): String = "onResult"

    override fun getEventData(): WritableMap = Arguments.createMap().apply {
        putInt("code", output.code)
        putString("message", output.message)
        putString("data", output.data)
    }
}
