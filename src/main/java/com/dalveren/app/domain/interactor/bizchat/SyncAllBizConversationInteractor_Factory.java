package com.dalveren.app.domain.interactor.bizchat;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.app.data.store.chat.ChatListPageConfigRepository;
import com.dalveren.app.domain.interactor.newi.ChatInteractor;
import com.dalveren.app.data.event.DataEventBus;

import javax.inject.Provider;

/** Builds a SyncAllBizConversationInteractor from its providers on each get(). */
public final class SyncAllBizConversationInteractor_Factory implements Provider<SyncAllBizConversationInteractor> {
    public static IAFz3z perfEntry;
    private final Provider<DataEventBus> dataEventBusProvider;
    private final Provider<ChatInteractor> chatInteractorProvider;
    private final Provider<ChatListPageConfigRepository> pageConfigProvider;

    public SyncAllBizConversationInteractor_Factory(Provider<DataEventBus> dataEventBusProvider,
            Provider<ChatInteractor> chatInteractorProvider, Provider<ChatListPageConfigRepository> pageConfigProvider) {
        this.dataEventBusProvider = dataEventBusProvider;
        this.chatInteractorProvider = chatInteractorProvider;
        this.pageConfigProvider = pageConfigProvider;
    }

    @Override
    public SyncAllBizConversationInteractor get() {
        return new SyncAllBizConversationInteractor(dataEventBusProvider.get(), chatInteractorProvider.get(),
                pageConfigProvider.get());
    }
}
