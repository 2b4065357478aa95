package com.dalveren.app.network.http.data.chat.chatbot

import android.util.Base64
import com.squareup.wire.Wire
import com.dalveren.protocol.shop.ChatTextInfo

// Decodes the text of every type-0 message; messages that fail to parse are skipped.
fun RcmdReplyData.toMessages(): List<String> {
    // A null message list yields an empty list, so callers never receive null.
    return rcmdMsgData?.filter { it.msgType == 0 }?.mapNotNull {
        kotlin.runCatching {
            val content = Base64.decode(it.msgContentInBytes, Base64.DEFAULT)
            // Parses the whole decoded buffer, from offset zero to its full size.
            Wire().parseFrom(content, 0, content.size, ChatTextInfo::class.java).text
        }.getOrNull()
    } ?: emptyList()
}
