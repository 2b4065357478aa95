/*
 * Models one conversation entry as Gson reads it from JSON, with each field bound to the
 * snake_case key in its annotation; every field is nullable, so a key missing from the payload
 * leaves null.
 */
package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName

/**
 * Id types are mixed: conversationId and message ids are strings, opposite-side ids are Longs, and
 * chatId parses conversationId, so "42" gives 42 while "abc" or null gives null.
 */
data class Conversation(
    @SerializedName(value = "biz_id")
    val bizId: Int?,
    @SerializedName(value = "conversation_id")
    val conversationId: String?,
    @SerializedName(value = "user_id")
    val userId: Long?,
    @SerializedName(value = "unread_count")
    val unreadCount: Int?,
    @SerializedName(value = "latest_message_id")
    val latestMsgId: String?,
    @SerializedName(value = "latest_message_time")
    val latestMsgTime: String?,
    @SerializedName(value = "last_read_message_id")
    val lastReadMsgId: String?,
    @SerializedName(value = "pinned_timestamp")
    val pinnedTimestamp: String?,
    @SerializedName(value = "pinned")
    val pinned: Boolean?,
    @SerializedName(value = "opposite_last_read_msg_id")
    val oppositeLastReadMsgId: Long?,
    @SerializedName(value = "opposite_last_deliver_msg_id")
    val oppositeLastDeliverMsgId: Long?,
    @SerializedName(value = "user_role")
    val userRole: Int? = null,
    @SerializedName(value = "opposite_user_role")
    val oppositeUserRole: Int? = null,
) {
    /** The conversation id as a number, as the chat screens and preloading name it. */
    val chatId: Long?
        get() = conversationId?.toLongOrNull()
}
