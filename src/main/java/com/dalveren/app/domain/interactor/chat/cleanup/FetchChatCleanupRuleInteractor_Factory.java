package com.dalveren.app.domain.interactor.chat.cleanup;

import com.appsflyer.internal.interfaces.IAFz3z;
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

import javax.inject.Provider;

/** Builds a FetchChatCleanupRuleInteractor from its thirteen providers on each get(). */
public final class FetchChatCleanupRuleInteractor_Factory implements Provider<FetchChatCleanupRuleInteractor> {
    public static IAFz3z perfEntry;
    private final Provider<DataEventBus> dataEventBusProvider;
    private final Provider<ChatApi> chatApiProvider;
    private final Provider<ChatCleanupStore> chatCleanupStoreProvider;
    private final Provider<ChatBadgeStore> chatBadgeStoreProvider;
    private final Provider<PChatStore> pChatStoreProvider;
    private final Provider<ChatStore> chatStoreProvider;
    private final Provider<SubAccountConversationStore> subAccountConversationStoreProvider;
    private final Provider<SubAccountChatStore> subAccountChatStoreProvider;
    private final Provider<SaChatBadgeHelperStore> saChatBadgeHelperStoreProvider;
    private final Provider<ChatBadgeUpdateInteractor> chatBadgeUpdateInteractorProvider;
    private final Provider<UpdateLastMessageInteractor> updateLastMessageInteractorProvider;
    private final Provider<UpdateSALastMessageInteractor> updateSALastMessageInteractorProvider;
    private final Provider<ReportCleanupResultInteractor> reportCleanupResultInteractorProvider;

    public FetchChatCleanupRuleInteractor_Factory(
            Provider<DataEventBus> dataEventBusProvider,
            Provider<ChatApi> chatApiProvider,
            Provider<ChatCleanupStore> chatCleanupStoreProvider,
            Provider<ChatBadgeStore> chatBadgeStoreProvider,
            Provider<PChatStore> pChatStoreProvider,
            Provider<ChatStore> chatStoreProvider,
            Provider<SubAccountConversationStore> subAccountConversationStoreProvider,
            Provider<SubAccountChatStore> subAccountChatStoreProvider,
            Provider<SaChatBadgeHelperStore> saChatBadgeHelperStoreProvider,
            Provider<ChatBadgeUpdateInteractor> chatBadgeUpdateInteractorProvider,
            Provider<UpdateLastMessageInteractor> updateLastMessageInteractorProvider,
            Provider<UpdateSALastMessageInteractor> updateSALastMessageInteractorProvider,
            Provider<ReportCleanupResultInteractor> reportCleanupResultInteractorProvider) {
        this.dataEventBusProvider = dataEventBusProvider;
        this.chatApiProvider = chatApiProvider;
        this.chatCleanupStoreProvider = chatCleanupStoreProvider;
        this.chatBadgeStoreProvider = chatBadgeStoreProvider;
        this.pChatStoreProvider = pChatStoreProvider;
        this.chatStoreProvider = chatStoreProvider;
        this.subAccountConversationStoreProvider = subAccountConversationStoreProvider;
        this.subAccountChatStoreProvider = subAccountChatStoreProvider;
        this.saChatBadgeHelperStoreProvider = saChatBadgeHelperStoreProvider;
        this.chatBadgeUpdateInteractorProvider = chatBadgeUpdateInteractorProvider;
        this.updateLastMessageInteractorProvider = updateLastMessageInteractorProvider;
        this.updateSALastMessageInteractorProvider = updateSALastMessageInteractorProvider;
        this.reportCleanupResultInteractorProvider = reportCleanupResultInteractorProvider;
    }

    @Override
    public FetchChatCleanupRuleInteractor get() {
        return new FetchChatCleanupRuleInteractor(
                dataEventBusProvider.get(),
                chatApiProvider.get(),
                chatCleanupStoreProvider.get(),
                chatBadgeStoreProvider.get(),
                pChatStoreProvider.get(),
                chatStoreProvider.get(),
                subAccountConversationStoreProvider.get(),
                subAccountChatStoreProvider.get(),
                saChatBadgeHelperStoreProvider.get(),
                chatBadgeUpdateInteractorProvider.get(),
                updateLastMessageInteractorProvider.get(),
                updateSALastMessageInteractorProvider.get(),
                reportCleanupResultInteractorProvider.get());
    }
}
