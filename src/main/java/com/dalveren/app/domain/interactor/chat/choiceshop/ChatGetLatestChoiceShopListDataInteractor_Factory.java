package com.dalveren.app.domain.interactor.chat.choiceshop;

import com.dalveren.app.data.event.DataEventBus;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopComponent;

import javax.inject.Provider;

/** Builds a ChatGetLatestChoiceShopListDataInteractor from its providers on each get(). */
public final class ChatGetLatestChoiceShopListDataInteractor_Factory
        implements Provider<ChatGetLatestChoiceShopListDataInteractor> {
    private final Provider<DataEventBus> dataEventBusProvider;
    private final Provider<ChatChoiceShopComponent> componentProvider;

    private ChatGetLatestChoiceShopListDataInteractor_Factory(Provider<DataEventBus> dataEventBusProvider,
            Provider<ChatChoiceShopComponent> componentProvider) {
        this.dataEventBusProvider = dataEventBusProvider;
        this.componentProvider = componentProvider;
    }

    public static ChatGetLatestChoiceShopListDataInteractor_Factory create(
            Provider<DataEventBus> dataEventBusProvider, Provider<ChatChoiceShopComponent> componentProvider) {
        return new ChatGetLatestChoiceShopListDataInteractor_Factory(dataEventBusProvider, componentProvider);
    }

    @Override
    public ChatGetLatestChoiceShopListDataInteractor get() {
        return new ChatGetLatestChoiceShopListDataInteractor(dataEventBusProvider.get(), componentProvider.get());
    }
}
