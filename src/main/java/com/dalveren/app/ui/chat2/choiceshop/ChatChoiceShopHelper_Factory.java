package com.dalveren.app.ui.chat2.choiceshop;

import com.dalveren.app.domain.interactor.chat.choiceshop.ChatGetLatestChoiceShopListDataInteractor;
import com.dalveren.app.util.CcmsConfigManager;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopComponent;

import javax.inject.Provider;

/** Builds a ChatChoiceShopHelper from its providers on each get(). */
public final class ChatChoiceShopHelper_Factory implements Provider<ChatChoiceShopHelper> {
    private final Provider<ChatGetLatestChoiceShopListDataInteractor> latestListProvider;
    private final Provider<CcmsConfigManager> ccmsConfigManagerProvider;
    private final Provider<ChatChoiceShopComponent> componentProvider;

    private ChatChoiceShopHelper_Factory(Provider<ChatGetLatestChoiceShopListDataInteractor> latestListProvider,
            Provider<CcmsConfigManager> ccmsConfigManagerProvider, Provider<ChatChoiceShopComponent> componentProvider) {
        this.latestListProvider = latestListProvider;
        this.ccmsConfigManagerProvider = ccmsConfigManagerProvider;
        this.componentProvider = componentProvider;
    }

    public static ChatChoiceShopHelper_Factory create(
            Provider<ChatGetLatestChoiceShopListDataInteractor> latestListProvider,
            Provider<CcmsConfigManager> ccmsConfigManagerProvider, Provider<ChatChoiceShopComponent> componentProvider) {
        return new ChatChoiceShopHelper_Factory(latestListProvider, ccmsConfigManagerProvider, componentProvider);
    }

    @Override
    public ChatChoiceShopHelper get() {
        return new ChatChoiceShopHelper(latestListProvider.get(), ccmsConfigManagerProvider.get(), componentProvider.get());
    }
}
