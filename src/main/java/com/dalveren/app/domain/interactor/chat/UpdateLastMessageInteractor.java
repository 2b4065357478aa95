package com.dalveren.app.domain.interactor.chat;

import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.PChatStore;
import com.dalveren.app.data.event.DataEventBus;

/** Updates the last message of a chat in the chat stores (no member is called in the first commit). */
public class UpdateLastMessageInteractor {
    private final DataEventBus dataEventBus;
    private final PChatStore pChatStore;
    private final ChatStore chatStore;

    public UpdateLastMessageInteractor(DataEventBus dataEventBus, PChatStore pChatStore, ChatStore chatStore) {
        this.dataEventBus = dataEventBus;
        this.pChatStore = pChatStore;
        this.chatStore = chatStore;
    }
}
