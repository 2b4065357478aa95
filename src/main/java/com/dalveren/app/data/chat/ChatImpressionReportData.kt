package com.dalveren.app.data.chat

import com.dalveren.plugins.chatinterface.shopeechoice.ChoiceShopType
import com.google.gson.JsonObject

/** One impression of a chat message: its conversation, the page source, the message type and the event's data. */
class ChatImpressionReportData(
    val pchatId: String?,
    val pageSource: String,
    val messageType: Int,
    val params: JsonObject,
    val choiceInfo: ChoiceShopType?,
)
