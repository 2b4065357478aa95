package com.dalveren.app.ui.chat2

import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.sdk.modules.chat.ChatSdk
import com.google.gson.JsonObject

/** The chat screens' helper; a chat room tells it when the user leaves (nothing keeps the chat the user is in). */
class ChatHelper private constructor() {
    fun onLeaveChat() {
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
