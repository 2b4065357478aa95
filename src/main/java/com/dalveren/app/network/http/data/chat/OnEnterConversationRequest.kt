package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.c
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

/**
 * Plain class, not data class, so instances compare by reference; choiceAttr and option may be
 * null.
 */
class OnEnterConversationRequest(
    @c("biz_id") val bizId: Int,
    @c("conversation_id") val conversationId: String,
    @c("referer") val referer: ChatReferer,
    @c("to_user_id") val toUserId: String,
    @c("from_user_id") val fromUserId: String,
    @c("source") val source: Int,
    @c("choice_attr") val choiceAttr: ChoiceAttr?,
    @c(value = "biz_conv_info_option") val option: BizConvInfoOption?
)
