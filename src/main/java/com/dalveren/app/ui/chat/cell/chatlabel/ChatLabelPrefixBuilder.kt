package com.dalveren.app.ui.chat.cell.chatlabel

import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.ph.R
import com.garena.android.appkit.tools.ResourceUtils

/** The prefix label of a message: "You: " for one the user sent, none for others. */
class ChatLabelPrefixBuilder(private val message: ChatMessage) {
    fun build(): String = if (message.isFromMe) ResourceUtils.getString(R.string.sp_chat_label_you) else ""
}
