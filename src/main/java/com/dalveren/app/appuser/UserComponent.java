package com.dalveren.app.appuser;

import android.app.Application;

import com.dalveren.app.application.AppComponent;
import com.dalveren.app.data.store.ChatBadgeStore;
import com.dalveren.app.data.store.ChatCleanupStore;
import com.dalveren.app.data.store.ChatRecordStore;
import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.ChatSummaryStore;
import com.dalveren.app.data.store.PChatStore;
import com.dalveren.app.data.store.chat.ChatListPageConfigRepository;
import com.dalveren.app.domain.interactor.chat.ChatBadgeUpdateInteractor;
import com.dalveren.app.domain.interactor.chat.ChatMessageSummaryBannerManager;
import com.dalveren.app.domain.interactor.chat.ChatRedirectionHelper;
import com.dalveren.app.domain.interactor.chat.GetSyncChatSettingInteractor;
import com.dalveren.app.domain.interactor.chat.cleanup.ReportCleanupResultInteractor;
import com.dalveren.app.domain.interactor.newi.ChatInteractor;
import com.dalveren.app.network.http.api.ChatApi;
import com.dalveren.app.network.processors.login.usecase.DynamicReloginRepository;
import com.dalveren.app.network.processors.login.usecase.LoginObservableUseCase;
import com.dalveren.app.ui.subaccount.data.store.SaChatBadgeHelperStore;
import com.dalveren.app.ui.subaccount.data.store.SubAccountChatStore;
import com.dalveren.app.ui.subaccount.data.store.SubAccountConversationStore;
import com.dalveren.app.ui.subaccount.domain.interactor.UpdateSALastMessageInteractor;
import com.dalveren.app.util.CcmsConfigManager;
import com.dalveren.app.data.event.DataEventBus;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.navigator.Navigator;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopComponent;

/** The objects of the signed-in (or guest) user's session, handed to screens when they are built. */
public class UserComponent {

    private final Application app;
    private final AppComponent appComponent;
    private final ABTestHelper abTestHelper;
    private final UserEventBus eventBus = new UserEventBus();

    public UserComponent(Application app, AppComponent appComponent) {
        this.app = app;
        this.appComponent = appComponent;
        this.abTestHelper = new ABTestHelper(app);
        // A login runs the login observables (the chat list's sync among them).
        eventBus.register("LOGIN_SUCCESS", data -> LoginObservableUseCase.onLoginSuccess(this));
    }

    public Application application() {
        return app;
    }

    public UserInfo loggedInUser() {
        return appComponent.userInfo();
    }

    public UserStore userStore() {
        return appComponent.userStore();
    }

    public ABTestHelper abTestHelper() {
        return abTestHelper;
    }

    public UserEventBus eventBus() {
        return eventBus;
    }

    public FeatureToggleManager featureToggleManager() {
        return appComponent.featureToggleManager();
    }

    public Navigator navigator() {
        return appComponent.navigator();
    }

    /* The login observables' objects (DaggerLoginObservableComponent asks for them). */

    public UserInfo userInfo() {
        return loggedInUser();
    }

    public UserStore userDataStore() {
        return userStore();
    }

    public UserStore userLoginStore() {
        return userStore();
    }

    public DataEventBus dataEventBus() {
        return appComponent.dataEventBus();
    }

    public ChatApi chatApi() {
        return appComponent.chatApi();
    }

    public ChatStore chatStore() {
        return appComponent.chatStore();
    }

    /** The chat list's conversations are the chat store's. */
    public ChatStore chatListStore() {
        return appComponent.chatStore();
    }

    public ChatInteractor bizChatManager() {
        return appComponent.bizChatInteractor();
    }

    public ChatListPageConfigRepository chatListPageConfigRepository() {
        return appComponent.chatListPageConfigRepository();
    }

    public ChatSummaryStore chatSummaryStore() {
        return new ChatSummaryStore();
    }

    public ChatRecordStore chatRecordStore() {
        return new ChatRecordStore();
    }

    public GetSyncChatSettingInteractor getSyncChatSettingInteractor() {
        return new GetSyncChatSettingInteractor();
    }

    public ChatMessageSummaryBannerManager chatMessageSummaryBannerManager() {
        return new ChatMessageSummaryBannerManager();
    }

    public ChatChoiceShopComponent chatChoiceShopComponent() {
        return new ChatChoiceShopComponent();
    }

    public CcmsConfigManager ccmsConfigManager() {
        return new CcmsConfigManager();
    }

    public ChatRedirectionHelper chatRedirectionHelper() {
        return new ChatRedirectionHelper();
    }

    public ChatCleanupStore chatCleanupStore() {
        return new ChatCleanupStore();
    }

    public ChatBadgeStore chatBadgeStore() {
        return new ChatBadgeStore();
    }

    public PChatStore pChatStore() {
        return new PChatStore();
    }

    public SubAccountConversationStore subAccountConversationStore() {
        return new SubAccountConversationStore();
    }

    public SubAccountChatStore subAccountChatStore() {
        return new SubAccountChatStore();
    }

    public SaChatBadgeHelperStore saChatBadgeHelperStore() {
        return new SaChatBadgeHelperStore();
    }

    public ChatBadgeUpdateInteractor chatBadgeUpdateInteractor() {
        return new ChatBadgeUpdateInteractor();
    }

    public UpdateSALastMessageInteractor updateSALastMessageInteractor() {
        return new UpdateSALastMessageInteractor();
    }

    public ReportCleanupResultInteractor reportCleanupResultInteractor() {
        return new ReportCleanupResultInteractor();
    }

    public DynamicReloginRepository dynamicReloginRepository() {
        return new DynamicReloginRepository();
    }
}
