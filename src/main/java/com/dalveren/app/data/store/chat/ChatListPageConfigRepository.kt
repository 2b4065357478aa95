package com.dalveren.app.data.store.chat

import com.dalveren.app.util.FeatureToggleManager
import com.dalveren.protocol.action.ChatBizID

/**
 * The chat businesses that the chat list shows: the normal chat, and those that the feature config
 * lists under "chat_list_biz_ids" (comma separated).
 */
class ChatListPageConfigRepository(private val featureToggleManager: FeatureToggleManager) {
    fun getBizIds(): List<Int> {
        val listed = featureToggleManager.getString("chat_list_biz_ids").orEmpty()
            .split(',').mapNotNull { it.trim().toIntOrNull() }
        return (listOf(ChatBizID.CHAT_BIZ_ID_NORMAL_CHAT.value) + listed).distinct()
    }
}
