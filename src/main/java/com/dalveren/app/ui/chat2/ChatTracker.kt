package com.dalveren.app.ui.chat2

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.apm.ApmManager
import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.google.gson.JsonObject

/** The chat screens' user-behaviour events (operation, target, page section, data). */
object ChatTracker {
    @JvmField
    var perfEntry: IAFz3z? = null

    const val EVENT_ID = 9003

    @JvmStatic
    fun trackEvent(operation: String, targetType: String?, pageSection: String, data: JsonObject?) {
        ApmManager.get().customReporter().newEvent(EVENT_ID).addString(operation).addString(targetType ?: "")
            .addString(pageSection).addString(data?.toString() ?: "{}").report()
    }

    /** What an event says of a message: its kind. */
    @JvmStatic
    fun messageTrackingData(message: ChatMessage): JsonObject {
        val data = JsonObject()
        data.addProperty("message_type", message.javaClass.simpleName)
        return data
    }
}
