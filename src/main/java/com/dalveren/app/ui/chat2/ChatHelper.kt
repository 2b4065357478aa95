package com.dalveren.app.ui.chat2

import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.sdk.modules.chat.ChatSdk
import com.google.gson.JsonObject

/** The chat that the user is in, as the chat screens report it. */
class ChatHelper private constructor() {
    /** The conversation that a chat room shows now; 0 when the user is in none. */
    @Volatile
    var currentConvId: Long = 0L
        private set

    fun onEnterChat(convId: Long) {
        currentConvId = convId
    }

    fun onLeaveChat() {
        currentConvId = 0L
    }

    companion object {
        @JvmStatic
        val instance = ChatHelper()

        /** Puts the message's ids and type and the chat room's page source into json, for the chat's events. */
        @JvmStatic
        fun fillJson(json: JsonObject, message: ChatMessage, chatSdk: ChatSdk): JsonObject {
            json.addProperty("message_id", message.messageId)
            json.addProperty("conversation_id", message.pchatId)
            json.addProperty("message_type", message.type)
            json.addProperty("page_source", chatSdk.chatContext.pageSource)
            return json
        }
    }
}
