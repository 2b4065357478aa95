package com.dalveren.app.ui.chat2.choiceshop;

import com.dalveren.app.domain.interactor.chat.choiceshop.ChatGetLatestChoiceShopListDataInteractor;
import com.dalveren.app.util.CcmsConfigManager;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopComponent;

/** The chat's choice-shop helper (no member is called in the first commit). */
public class ChatChoiceShopHelper {
    private final ChatGetLatestChoiceShopListDataInteractor latestListInteractor;
    private final CcmsConfigManager ccmsConfigManager;
    private final ChatChoiceShopComponent chatChoiceShopComponent;

    public ChatChoiceShopHelper(ChatGetLatestChoiceShopListDataInteractor latestListInteractor,
            CcmsConfigManager ccmsConfigManager, ChatChoiceShopComponent chatChoiceShopComponent) {
        this.latestListInteractor = latestListInteractor;
        this.ccmsConfigManager = ccmsConfigManager;
        this.chatChoiceShopComponent = chatChoiceShopComponent;
    }
}
