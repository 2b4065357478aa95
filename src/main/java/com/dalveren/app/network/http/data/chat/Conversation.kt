package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.c

/**
 * Every field is nullable because Gson fills fields from JSON without Kotlin null checks, so a
 * missing key leaves null. Latest and last-read ids are strings; opposite ids are Long.
 */
data class Conversation(
    @c(value = "biz_id")
    val bizId: Int?,
    @c(value = "conversation_id")
    val conversationId: String?,
    @c(value = "user_id")
    val userId: Long?,
    @c(value = "unread_count")
    val unreadCount: Int?,
    @c(value = "latest_message_id")
    val latestMsgId: String?,
    @c(value = "latest_message_time")
    val latestMsgTime: String?,
    @c(value = "last_read_message_id")
    val lastReadMsgId: String?,
    @c(value = "pinned_timestamp")
    val pinnedTimestamp: String?,
    @c(value = "pinned")
    val pinned: Boolean?,
    @c(value = "opposite_last_read_msg_id")
    val oppositeLastReadMsgId: Long?,
    @c(value = "opposite_last_deliver_msg_id")
    val oppositeLastDeliverMsgId: Long?,
    @c(value = "user_role")
    val userRole: Int? = null,
    @c(value = "opposite_user_role")
    val oppositeUserRole: Int? = null,
)
