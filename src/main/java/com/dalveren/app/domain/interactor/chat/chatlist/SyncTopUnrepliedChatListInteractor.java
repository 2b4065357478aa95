package com.dalveren.app.domain.interactor.chat.chatlist;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.event.DataEventBus;

/** Syncs the top unreplied chats of the chat list (no member is called in the first commit). */
public class SyncTopUnrepliedChatListInteractor {
    public static IAFz3z perfEntry;
    private final DataEventBus dataEventBus;
    private final ChatStore chatListStore;

    public SyncTopUnrepliedChatListInteractor(DataEventBus dataEventBus, ChatStore chatListStore) {
        this.dataEventBus = dataEventBus;
        this.chatListStore = chatListStore;
    }
}
