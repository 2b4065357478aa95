package com.dalveren.sdk.event

import com.google.gson.JsonObject

/** Gets the payloads of the EventCenter events it registered for. */
interface EventListener {
    fun onEvent(event: JsonObject)
}
