package com.dalveren.react.sdk.bridge.modules.app.notify

import com.google.gson.JsonObject

/** Passes events that a React page reports (by name, with JSON data) to the native side. */
interface INotifyModuleProvider {
    fun notifyAppEvent(eventName: String, json: JsonObject)
}
