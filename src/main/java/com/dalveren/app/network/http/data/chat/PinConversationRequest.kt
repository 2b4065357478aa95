/*
 * Gson request body identifying a conversation to pin; conversation_id and biz_id are required,
 * while option may be null.
 */
package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

data class PinConversationRequest(
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("biz_id") val bizId: Int,
    @SerializedName("biz_conv_info_option") val option: BizConvInfoOption?
)
