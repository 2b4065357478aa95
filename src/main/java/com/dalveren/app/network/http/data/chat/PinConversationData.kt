package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.c
import com.dalveren.app.ui.chat2.pin.b

/**
 * pinnedTimestamp is a mutable string; reassigning it changes equals and hashCode.
 */
data class PinConversationData(
    @c("biz_id") override val bizId: Int,
    @c("conversation_id") override val conversationId: String,
    @c("pinned_timestamp") override var pinnedTimestamp: String
): b
