/*
 * Carries the payload for entering a conversation, with each property bound to a snake_case JSON
 * key through Gson's SerializedName.
 */
package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

/**
 * Only choiceAttr and option are nullable; every other field must be supplied at construction.
 */
class OnEnterConversationRequest(
    @SerializedName("biz_id") val bizId: Int,
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("referer") val referer: ChatReferer,
    @SerializedName("to_user_id") val toUserId: String,
    @SerializedName("from_user_id") val fromUserId: String,
    @SerializedName("source") val source: Int,
    @SerializedName("choice_attr") val choiceAttr: ChoiceAttr?,
    @SerializedName(value = "biz_conv_info_option") val option: BizConvInfoOption?
)
