package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.c
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

/**
 * Equality covers option too, so it may differ while conversation matches.
 */
data class PinConversationRequest(
    @c("conversation_id") val conversationId: String,
    @c("biz_id") val bizId: Int,
    @c("biz_conv_info_option") val option: BizConvInfoOption?
)
