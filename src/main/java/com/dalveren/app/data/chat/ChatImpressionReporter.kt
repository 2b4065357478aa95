package com.dalveren.app.data.chat

import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.app.data.viewmodel.chat.ChatQuestionListMessage
import com.dalveren.app.ui.chat2.ChatTracker
import com.dalveren.plugins.chatinterface.shopeechoice.ChoiceShopType
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Impressions of the chat's messages, sent as chat events. */
object ChatImpressionReporter {
    /** Only a message that the chat server knows (it has an id) is reported. */
    @JvmStatic
    fun isReportable(message: ChatMessage): Boolean = message.messageId != 0L

    /** The event's data: the message's data and what it shows; null when it shows nothing to report. */
    @JvmStatic
    fun buildImpressionParams(message: ChatMessage, base: JsonObject): JsonObject? {
        if (message is ChatQuestionListMessage) {
            if (message.questions.isEmpty()) return null
            base.add("questions", JsonArray().apply { message.questions.forEach { add(it.text) } })
        }
        return base
    }

    @JvmStatic
    fun report(data: ChatImpressionReportData) {
        data.params.addProperty("choice_shop", data.choiceInfo is ChoiceShopType.ChoiceShop)
        ChatTracker.trackEvent("impression", "chat_message_${data.messageType}", data.pageSource, data.params)
    }
}
