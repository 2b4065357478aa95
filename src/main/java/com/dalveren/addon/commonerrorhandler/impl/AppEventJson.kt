package com.dalveren.addon.commonerrorhandler.impl

import com.google.gson.JsonObject

/** Builds the JSON of an app event that goes to JS on the "didReceiveAppEvent" channel. */
object AppEventJson {
    /** A JSON object holding the one property [key] = [value]; callers add the event's data. */
    @JvmStatic
    fun create(key: String, value: String): JsonObject = JsonObject().apply { addProperty(key, value) }
}
