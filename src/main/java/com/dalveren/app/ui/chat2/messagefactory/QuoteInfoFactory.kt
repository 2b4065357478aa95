package com.dalveren.app.ui.chat2.messagefactory

import com.dalveren.app.data.viewmodel.chat.ChatDREMessage
import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.app.data.viewmodel.chat.ChatRestockReminderMessage

/** What a reply shows of the message it quotes: who sent it, its picture and its text. */
class QuoteInfo(
    val fromUserName: String,
    val imageUrl: String?,
    val isShowQrMaskLayer: Boolean,
    val isVideoThumb: Boolean,
    val desc: String,
)

object QuoteInfoFactory {
    /** The quote of a message; null for a message that has no text to quote. */
    @JvmStatic
    fun buildQuoteInfo(message: ChatMessage): QuoteInfo? {
        val desc = (message as? ChatDREMessage)?.getQuoteDesc()?.takeIf { it.isNotEmpty() } ?: message.getHintText()
        if (desc.isNullOrEmpty()) return null
        val imageUrl = (message as? ChatRestockReminderMessage)?.variationImageUrl ?: (message as? ChatDREMessage)?.getQuoteImageUrl()
        return QuoteInfo("", imageUrl, false, false, desc)
    }
}
