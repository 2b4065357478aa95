/*
 * Holds one business chat conversation record as parsed from JSON by Gson, with each snake_case
 * key mapped onto a Kotlin property through its SerializedName annotation. The record carries
 * identifiers, message and read markers, timestamps kept as strings, flags, user roles and nested
 * conversation info.
 */
package com.dalveren.app.network.http.data.bizchat

import com.google.gson.annotations.SerializedName

/**
 * Every property but stickToTop is nullable, so callers must handle null for those fields; when
 * built from Kotlin code, properties with defaults can be left out of the constructor call.
 */
data class BizConversation(
    @SerializedName("biz_id")
    val bizId: Int?,
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("latest_message_id")
    val lastMessageId: String?,
    @SerializedName("latest_message_time")
    val lastMessageTime: String?,
    @SerializedName("last_read_message_id")
    val lastReadMessageId: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("update_time")
    val updateTime: String?,
    @SerializedName("unread_count")
    val unreadCount: Int?,
    @SerializedName("pinned")
    val pinned: Boolean?,
    @SerializedName("last_clear_time")
    val lastClearTime: String?,
    @SerializedName("max_option_hide_time")
    val maxOptionHideTime: String?,
    @SerializedName("biz_conv_info_data")
    val convInfoData: BizConvInfoData?,
    @SerializedName("read_only")
    val readOnly: Boolean?,
    @SerializedName("conv_ext_id")
    val convExtID: String? = null,
    @SerializedName("mute")
    val isMute: Boolean?,
    @SerializedName("opposite_last_read_msg_id")
    val oppositeLastReadMsgId: Long? = null,
    @SerializedName("opposite_last_deliver_msg_id")
    val oppositeLastDeliverMsgId: Long? = null,
    @SerializedName("stick_on_top")
    val stickToTop: Boolean = false,
    @SerializedName("user_role")
    val userRole: Int? = null,
    @SerializedName("opposite_user_role")
    val oppositeUserRole: Int? = null
)
