package com.dalveren.app.domain.interactor.chat.choiceshop;

import com.dalveren.app.data.event.DataEventBus;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopComponent;

/** Gets the latest choice-shop list of the chat (no member is called in the first commit). */
public class ChatGetLatestChoiceShopListDataInteractor {
    private final DataEventBus dataEventBus;
    private final ChatChoiceShopComponent chatChoiceShopComponent;

    public ChatGetLatestChoiceShopListDataInteractor(DataEventBus dataEventBus,
            ChatChoiceShopComponent chatChoiceShopComponent) {
        this.dataEventBus = dataEventBus;
        this.chatChoiceShopComponent = chatChoiceShopComponent;
    }
}
