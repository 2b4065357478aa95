package com.dalveren.app.domain.interactor.chat.cleanup;

import com.dalveren.app.data.store.ChatBadgeStore;
import com.dalveren.app.data.store.ChatCleanupStore;
import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.PChatStore;
import com.dalveren.app.domain.interactor.chat.ChatBadgeUpdateInteractor;
import com.dalveren.app.domain.interactor.chat.UpdateLastMessageInteractor;
import com.dalveren.app.network.http.api.ChatApi;
import com.dalveren.app.ui.subaccount.data.store.SaChatBadgeHelperStore;
import com.dalveren.app.ui.subaccount.data.store.SubAccountChatStore;
import com.dalveren.app.ui.subaccount.data.store.SubAccountConversationStore;
import com.dalveren.app.ui.subaccount.domain.interactor.UpdateSALastMessageInteractor;
import com.dalveren.app.data.event.DataEventBus;

/**
 * Fetches the chat clean-up rule and applies it to the chat stores (no member is called in the
 * first commit; the login observable component builds it lazily).
 */
public class FetchChatCleanupRuleInteractor {
    private final DataEventBus dataEventBus;
    private final ChatApi chatApi;
    private final ChatCleanupStore chatCleanupStore;
    private final ChatBadgeStore chatBadgeStore;
    private final PChatStore pChatStore;
    private final ChatStore chatStore;
    private final SubAccountConversationStore subAccountConversationStore;
    private final SubAccountChatStore subAccountChatStore;
    private final SaChatBadgeHelperStore saChatBadgeHelperStore;
    private final ChatBadgeUpdateInteractor chatBadgeUpdateInteractor;
    private final UpdateLastMessageInteractor updateLastMessageInteractor;
    private final UpdateSALastMessageInteractor updateSALastMessageInteractor;
    private final ReportCleanupResultInteractor reportCleanupResultInteractor;

    public FetchChatCleanupRuleInteractor(
            DataEventBus dataEventBus,
            ChatApi chatApi,
            ChatCleanupStore chatCleanupStore,
            ChatBadgeStore chatBadgeStore,
            PChatStore pChatStore,
            ChatStore chatStore,
            SubAccountConversationStore subAccountConversationStore,
            SubAccountChatStore subAccountChatStore,
            SaChatBadgeHelperStore saChatBadgeHelperStore,
            ChatBadgeUpdateInteractor chatBadgeUpdateInteractor,
            UpdateLastMessageInteractor updateLastMessageInteractor,
            UpdateSALastMessageInteractor updateSALastMessageInteractor,
            ReportCleanupResultInteractor reportCleanupResultInteractor) {
        this.dataEventBus = dataEventBus;
        this.chatApi = chatApi;
        this.chatCleanupStore = chatCleanupStore;
        this.chatBadgeStore = chatBadgeStore;
        this.pChatStore = pChatStore;
        this.chatStore = chatStore;
        this.subAccountConversationStore = subAccountConversationStore;
        this.subAccountChatStore = subAccountChatStore;
        this.saChatBadgeHelperStore = saChatBadgeHelperStore;
        this.chatBadgeUpdateInteractor = chatBadgeUpdateInteractor;
        this.updateLastMessageInteractor = updateLastMessageInteractor;
        this.updateSALastMessageInteractor = updateSALastMessageInteractor;
        this.reportCleanupResultInteractor = reportCleanupResultInteractor;
    }
}
