package com.dalveren.app.domain.interactor.bizchat

import com.dalveren.app.data.store.chat.ChatListPageConfigRepository
import com.dalveren.app.domain.interactor.newi.ChatInteractor
import com.dalveren.app.data.event.DataEventBus

/** Syncs the conversations of every chat business that the chat list shows. */
class SyncAllBizConversationInteractor(
    private val dataEventBus: DataEventBus,
    private val chatInteractor: ChatInteractor,
    private val pageConfig: ChatListPageConfigRepository,
) {
    /** The number of conversations synced. */
    fun execute(): Int = chatInteractor.syncAllConversations(pageConfig.getBizIds()).size
}
