package com.dalveren.app.network.processors.chat;

import com.dalveren.app.data.store.ChatRecordStore;
import com.dalveren.app.data.store.ChatSummaryStore;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.domain.interactor.bizchat.SyncAllBizConversationInteractor;
import com.dalveren.app.domain.interactor.chat.ChatMessageSummaryBannerManager;
import com.dalveren.app.domain.interactor.chat.ChatRedirectionHelper;
import com.dalveren.app.domain.interactor.chat.GetSyncChatSettingInteractor;
import com.dalveren.app.domain.interactor.chat.chatlist.SyncTopUnrepliedChatListInteractor;
import com.dalveren.app.domain.interactor.chat.cleanup.FetchChatCleanupRuleInteractor;
import com.dalveren.app.ui.chat2.choiceshop.ChatChoiceShopHelper;
import com.dalveren.app.util.FeatureToggleManager;
import com.garena.android.appkit.logging.AppLogger;

import dagger.Lazy;

/**
 * The chat's part of a login: once the user is signed in, the conversations of the chat list are
 * synced from the chat server into the chat store. DaggerLoginObservableComponent fills the fields.
 */
public class ChatLoginObservable {
    public ChatSummaryStore chatSummaryStore;
    public ChatRecordStore chatRecordStore;
    public SyncTopUnrepliedChatListInteractor mTopChatListInteractor;
    public FeatureToggleManager mFeatureToggleManager;
    public UserInfo mUserInfo;
    public UserStore mUserDataStore;
    public Lazy<GetSyncChatSettingInteractor> mSyncChatSettingInteractor;
    public Lazy<SyncAllBizConversationInteractor> mSyncAllBizConversationInteractor;
    public Lazy<ChatMessageSummaryBannerManager> mChatMessageSummaryBannerManager;
    public Lazy<ChatChoiceShopHelper> mChatChoiceShopHelper;
    public Lazy<ChatRedirectionHelper> mChatRedirectionHelper;
    public Lazy<FetchChatCleanupRuleInteractor> mChatFetchChatCleanupRuleInteractor;

    /** Syncs the chat list of the signed-in user; false for a guest or when the chat server fails. */
    public boolean onLogin() {
        if (mUserInfo == null || !mUserInfo.isLoggedIn()) {
            return false;
        }
        try {
            mSyncAllBizConversationInteractor.get().execute();
            return true;
        } catch (Exception e) {
            AppLogger.d(e);
            return false;
        }
    }
}
