package com.dalveren.app.domain.interactor.chat;

import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.PChatStore;
import com.dalveren.app.data.event.DataEventBus;

import javax.inject.Provider;

/** Builds an UpdateLastMessageInteractor from its providers on each get(). */
public final class UpdateLastMessageInteractor_Factory implements Provider<UpdateLastMessageInteractor> {
    private final Provider<DataEventBus> dataEventBusProvider;
    private final Provider<PChatStore> pChatStoreProvider;
    private final Provider<ChatStore> chatStoreProvider;

    public UpdateLastMessageInteractor_Factory(Provider<DataEventBus> dataEventBusProvider,
            Provider<PChatStore> pChatStoreProvider, Provider<ChatStore> chatStoreProvider) {
        this.dataEventBusProvider = dataEventBusProvider;
        this.pChatStoreProvider = pChatStoreProvider;
        this.chatStoreProvider = chatStoreProvider;
    }

    public static UpdateLastMessageInteractor_Factory create(Provider<DataEventBus> dataEventBusProvider,
            Provider<PChatStore> pChatStoreProvider, Provider<ChatStore> chatStoreProvider) {
        return new UpdateLastMessageInteractor_Factory(dataEventBusProvider, pChatStoreProvider, chatStoreProvider);
    }

    @Override
    public UpdateLastMessageInteractor get() {
        return new UpdateLastMessageInteractor(dataEventBusProvider.get(), pChatStoreProvider.get(), chatStoreProvider.get());
    }
}
