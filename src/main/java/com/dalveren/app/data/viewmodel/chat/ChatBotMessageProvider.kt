package com.dalveren.app.data.viewmodel.chat

import com.dalveren.app.data.chat.ChatImpressionReportData
import com.dalveren.plugins.chatinterface.pageinfo.ChatPageInfo
import com.dalveren.sdk.modules.chat.ChatSdk

/** A message of the chatbot: the chat room reports each one it shows. */
interface ChatBotMessageProvider {
    /** What the chat room reports when it shows the message; null when nothing is reported. */
    fun getImpressionReportData(chatSdk: ChatSdk, pageInfo: ChatPageInfo): ChatImpressionReportData?

    /** Impressions the message gives outside a chat room: a chatbot message gives none. */
    fun getImpressionReportDataList(): List<ChatImpressionReportData?> = emptyList()
}
