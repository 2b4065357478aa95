package com.dalveren.app.network.http.data.chat.chatbot

import com.dalveren.app.domain.data.x
import com.dalveren.app.network.l
import com.dalveren.protocol.shop.ChatTextInfo

// Decodes the text of every type-0 message; messages that fail to parse are skipped.
fun RcmdReplyData.toMessages(): List<String> {
    // A null message list yields an empty list, so callers never receive null.
    return rcmdMsgData?.filter { it.msgType == 0 }?.mapNotNull {
        kotlin.runCatching {
            val content = x.c(it.msgContentInBytes)
            // Parses the whole decoded buffer, from offset zero to its full size.
            l.a.parseFrom(content, 0, content.size, ChatTextInfo::class.java).text
        }.getOrNull()
    } ?: emptyList()
}
