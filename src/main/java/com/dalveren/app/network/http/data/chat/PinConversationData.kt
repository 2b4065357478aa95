/*
 * Pin state of one conversation for Gson; only pinnedTimestamp is mutable, and it is kept as a
 * String.
 */
package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName

data class PinConversationData(
    @SerializedName("biz_id") val bizId: Int,
    @SerializedName("conversation_id") val conversationId: String,
    @SerializedName("pinned_timestamp") var pinnedTimestamp: String
)
