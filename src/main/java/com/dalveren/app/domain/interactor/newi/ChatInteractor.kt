package com.dalveren.app.domain.interactor.newi

import com.dalveren.app.data.store.ChatStore
import com.dalveren.app.data.store.chat.ChatListPageConfigRepository
import com.dalveren.app.network.http.api.ChatApi
import com.dalveren.app.network.http.data.chat.Conversation

/** The user's chats with the chat server: it fetches the conversations and keeps them in the chat store. */
class ChatInteractor(
    private val chatApi: ChatApi,
    private val chatStore: ChatStore,
    private val pageConfig: ChatListPageConfigRepository,
) {
    /** Fetches the conversations of [bizIds] and saves them; an API error throws. */
    fun syncAllConversations(bizIds: List<Int>): List<Conversation> {
        val response = chatApi.getConversations(bizIds).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("conversation sync failed: HTTP ${response.code()}")
        }
        val conversations = body.conversations.orEmpty()
        chatStore.save(conversations)
        return conversations
    }

    /** Whether the chat list shows the chats of [bizId]. */
    fun shouldShowInChatList(bizId: Int): Boolean = bizId in pageConfig.getBizIds()
}
