/*
 * Builds the objects that fill the fields of three login observers (ChatLoginObservable,
 * SwitchAccountLoginObservable and DynamicReloginLoginObservable) from one UserComponent.
 * Factory.create wraps the component. The constructor's initialize call then turns each needed
 * component accessor into a Provider adapter and composes generated factories from those adapters.
 * Each inject overload writes fields onto the instance it is passed. ChatLoginObservable gets some
 * values at once and six as Lazy wrappers over providers, so those are pulled only on first use.
 * Most methods first consult a static perfEntry hook through ShPerfA, ShPerfB or ShPerfC, and when
 * the hook reports it handled the call, its result replaces the normal body.
 */
package com.dalveren.app.network.processors.login.usecase;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.data.store.ChatBadgeStore;
import com.dalveren.app.data.store.ChatCleanupStore;
import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.PChatStore;
import com.dalveren.app.data.store.chat.ChatListPageConfigRepository;
import com.dalveren.app.domain.interactor.bizchat.SyncAllBizConversationInteractor;
import com.dalveren.app.domain.interactor.bizchat.SyncAllBizConversationInteractor_Factory;
import com.dalveren.app.domain.interactor.chat.ChatBadgeUpdateInteractor;
import com.dalveren.app.domain.interactor.chat.ChatMessageSummaryBannerManager;
import com.dalveren.app.domain.interactor.chat.ChatRedirectionHelper;
import com.dalveren.app.domain.interactor.chat.GetSyncChatSettingInteractor;
import com.dalveren.app.domain.interactor.chat.UpdateLastMessageInteractor;
import com.dalveren.app.domain.interactor.chat.UpdateLastMessageInteractor_Factory;
import com.dalveren.app.domain.interactor.chat.chatlist.SyncTopUnrepliedChatListInteractor;
import com.dalveren.app.domain.interactor.chat.choiceshop.ChatGetLatestChoiceShopListDataInteractor;
import com.dalveren.app.domain.interactor.chat.choiceshop.ChatGetLatestChoiceShopListDataInteractor_Factory;
import com.dalveren.app.domain.interactor.chat.cleanup.FetchChatCleanupRuleInteractor;
import com.dalveren.app.domain.interactor.chat.cleanup.FetchChatCleanupRuleInteractor_Factory;
import com.dalveren.app.domain.interactor.chat.cleanup.ReportCleanupResultInteractor;
import com.dalveren.app.domain.interactor.newi.ChatInteractor;
import com.dalveren.app.network.http.api.ChatApi;
import com.dalveren.app.network.processors.chat.ChatLoginObservable;
import com.dalveren.app.ui.chat2.choiceshop.ChatChoiceShopHelper;
import com.dalveren.app.ui.chat2.choiceshop.ChatChoiceShopHelper_Factory;
import com.dalveren.app.ui.subaccount.data.store.SaChatBadgeHelperStore;
import com.dalveren.app.ui.subaccount.data.store.SubAccountChatStore;
import com.dalveren.app.ui.subaccount.data.store.SubAccountConversationStore;
import com.dalveren.app.ui.subaccount.domain.interactor.UpdateSALastMessageInteractor;
import com.dalveren.app.util.CcmsConfigManager;
import com.dalveren.app.data.event.DataEventBus;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopComponent;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Instances come only from Factory.create because the constructor is private. Each instance keeps
 * the provider fields that initialize set, so every injection through one component shares the
 * same adapter and factory objects.
 */
public final class DaggerLoginObservableComponent implements LoginObservableComponent {
    /**
     * Hook entry read by every hooked method of the outer class. It is public and static and
     * nothing here assigns it; while it stays null, the ShPerfC and ShPerfB guards fall through to
     * the normal body.
     */
    public static IAFz3z perfEntry;
    /**
     * The provider fields are assigned only inside initialize and are never reassigned afterwards.
     * Several of them feed more than one factory, so one adapter object can sit behind different
     * dependencies.
     */
    private Provider<UpdateSALastMessageInteractor> updateSALastMessageInteractorProvider;
    private Provider<ChatChoiceShopHelper> chatChoiceShopHelperProvider;
    private Provider<ChatRedirectionHelper> chatRedirectionHelperProvider;
    private Provider<SubAccountConversationStore> subAccountConversationStoreProvider;
    private Provider<ChatMessageSummaryBannerManager>
            chatMessageSummaryBannerManagerProvider;
    private Provider<ChatCleanupStore> chatCleanupStoreProvider;
    /**
     * Filled from the bizChatManager accessor, although the type is ChatInteractor. It is consumed
     * only by the SyncAllBizConversationInteractor factory.
     */
    private Provider<ChatInteractor> bizChatManagerProvider;
    private Provider<GetSyncChatSettingInteractor> getSyncChatSettingInteractorProvider;
    private Provider<PChatStore> pChatStoreProvider;
    private Provider<ChatBadgeStore> chatBadgeStoreProvider;
    private Provider<SubAccountChatStore> subAccountChatStoreProvider;
    private Provider<ChatListPageConfigRepository> chatListPageConfigRepositoryProvider;
    private Provider<CcmsConfigManager> ccmsConfigManagerProvider;
    private Provider<DataEventBus> dataEventBusProvider;
    private Provider<SaChatBadgeHelperStore> saChatBadgeHelperStoreProvider;
    private Provider<ChatStore> chatStoreProvider;
    private Provider<ReportCleanupResultInteractor> reportCleanupResultInteractorProvider;
    private Provider<ChatGetLatestChoiceShopListDataInteractor> chatGetLatestChoiceShopListDataInteractorProvider;
    private Provider<ChatBadgeUpdateInteractor> chatBadgeUpdateInteractorProvider;
    private Provider<ChatApi> chatApiProvider;
    private Provider<ChatChoiceShopComponent> chatChoiceShopComponentProvider;
    private Provider<FetchChatCleanupRuleInteractor>
            fetchChatCleanupRuleInteractorProvider;
    private Provider<SyncAllBizConversationInteractor>
            syncAllBizConversationInteractorProvider;
    private Provider<UpdateLastMessageInteractor> updateLastMessageInteractorProvider;
    /**
     * Used by the eager lookups in getSyncTopUnrepliedChatListInteractor and the inject methods.
     * The adapter objects hold their own reference to the same component.
     */
    private final UserComponent userComponent;

    /**
     * initialize runs before this field is assigned, so it takes the component as a parameter
     * instead of reading this.userComponent, which would still be null at that point.
     */
    private DaggerLoginObservableComponent(UserComponent userComponent) {
        initialize(userComponent);
        this.userComponent = userComponent;
    }

    /**
     * Returns a new Factory on each call unless the hook supplies one. Factory has no instance
     * fields, so separate instances behave alike.
     */
    public static LoginObservableComponent.Factory factory() {
        // Static method, so null is passed where the instance methods pass this.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{}, null, perfEntry, true,2,
                new Class[]{}, LoginObservableComponent.Factory.class)) {
            return (LoginObservableComponent.Factory) ShPerfC.perf(new Object[]{}, null, perfEntry, true,2,
                    new Class[]{}, LoginObservableComponent.Factory.class);
        }
        return new Factory();
    }

    /**
     * Builds a fresh interactor on every call with no caching, so each ChatLoginObservable
     * injection gets its own instance. Both arguments come straight from the component, and a null
     * from either accessor throws NullPointerException with the given message.
     */
    private SyncTopUnrepliedChatListInteractor getSyncTopUnrepliedChatListInteractor() {
        // ShPerfA.perf is called without first testing perfEntry for null. The returned model's on
        // flag decides whether its result replaces the body below.
        AFz2aModel model = ShPerfA.perf(new Object[]{}, this, perfEntry, false,3,
                new Class[]{}, SyncTopUnrepliedChatListInteractor.class);
        if (model.on) {
            return (SyncTopUnrepliedChatListInteractor) model.result;
        }
        // The interactor's static perf hook is read but not used here.
        Object interactorPerfEntry = SyncTopUnrepliedChatListInteractor.perfEntry;
        // The event bus is fetched first, so if it is null the chatListStore accessor is never
        // called.
        return new SyncTopUnrepliedChatListInteractor(
                Objects.requireNonNull(
                        userComponent.dataEventBus(),
                        "Cannot return null from a non-@Nullable component method"),
                Objects.requireNonNull(
                        userComponent.chatListStore(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The warning is suppressed because the adapter classes implement raw Provider, and assigning
     * them to the typed fields is an unchecked conversion.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UserComponent userComponent) {
        // If the hook takes over, initialize returns before assigning any provider field, and
        // every field stays null for the inject methods that follow.
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{userComponent}, this, perfEntry, false,4,
                new Class[]{UserComponent.class}, void.class)[0]) {
            return;
        }
        // Order matters here. A factory receives each provider field's value at the moment it is
        // built, so a provider must be assigned above any factory line that reads it; otherwise
        // that factory would get null.
        this.getSyncChatSettingInteractorProvider = new com_dalveren_app_appuser_UserComponent_getSyncChatSettingInteractor(userComponent);
        // The event bus adapter is created early because four of the factories below take it as
        // their first provider.
        this.dataEventBusProvider = new com_dalveren_app_appuser_UserComponent_dataEventBus(userComponent);
        this.bizChatManagerProvider = new com_dalveren_app_appuser_UserComponent_bizChatManager(userComponent);
        this.chatListPageConfigRepositoryProvider = new com_dalveren_app_appuser_UserComponent_chatListPageConfigRepository(userComponent);
        // Only the business-conversation factory and the cleanup-rule factory get their own hook
        // check. The factories built through create() are not hooked here.
        IAFz3z bizFactoryPerfEntry = SyncAllBizConversationInteractor_Factory.perfEntry;
        Object[] bizFactoryPerfResult;
        // The result array is assigned inside the condition only when the entry is non-null,
        // because && short-circuits. Index 1 is read only in the branch where index 0 was true, so
        // the array is always assigned there.
        if (bizFactoryPerfEntry != null && (Boolean) (bizFactoryPerfResult = ShPerfB.perf(
                new Object[]{dataEventBusProvider, bizChatManagerProvider, chatListPageConfigRepositoryProvider},
                null, bizFactoryPerfEntry, true, 1,
                new Class[]{Provider.class, Provider.class, Provider.class},
                SyncAllBizConversationInteractor_Factory.class))[0]) {
            // Element 1 of the hook result is used as the whole factory, and the three providers
            // passed in are not kept by this field.
            this.syncAllBizConversationInteractorProvider = (SyncAllBizConversationInteractor_Factory) bizFactoryPerfResult[1];
        } else {
            // On the normal path the factory stores the three providers and is itself used as the
            // Provider for the interactor.
            this.syncAllBizConversationInteractorProvider = new SyncAllBizConversationInteractor_Factory(
                    dataEventBusProvider, bizChatManagerProvider, chatListPageConfigRepositoryProvider);
        }
        // Used only as the Lazy mChatMessageSummaryBannerManager, not as an input to any factory.
        this.chatMessageSummaryBannerManagerProvider = new com_dalveren_app_appuser_UserComponent_chatMessageSummaryBannerManager(userComponent);
        this.chatChoiceShopComponentProvider = new com_dalveren_app_appuser_UserComponent_chatChoiceShopComponent(userComponent);
        // chatChoiceShopComponentProvider feeds both this factory and the helper factory below, so
        // its assignment must stay above both.
        this.chatGetLatestChoiceShopListDataInteractorProvider = ChatGetLatestChoiceShopListDataInteractor_Factory.create(dataEventBusProvider, chatChoiceShopComponentProvider);
        this.ccmsConfigManagerProvider = new com_dalveren_app_appuser_UserComponent_ccmsConfigManager(userComponent);
        // Chains one factory into another: the helper factory receives the choice-shop data
        // factory as its first provider. Building the helper therefore reaches the event bus and
        // the choice-shop component through two levels of providers.
        this.chatChoiceShopHelperProvider = ChatChoiceShopHelper_Factory.create(
                chatGetLatestChoiceShopListDataInteractorProvider,
                ccmsConfigManagerProvider,
                chatChoiceShopComponentProvider);
        // chatRedirectionHelperProvider is used only as a Lazy on ChatLoginObservable. Every
        // adapter created after it feeds the cleanup-rule factory.
        this.chatRedirectionHelperProvider = new com_dalveren_app_appuser_UserComponent_chatRedirectionHelper(userComponent);
        this.chatApiProvider = new com_dalveren_app_appuser_UserComponent_chatApi(userComponent);
        this.chatCleanupStoreProvider = new com_dalveren_app_appuser_UserComponent_chatCleanupStore(userComponent);
        this.chatBadgeStoreProvider = new com_dalveren_app_appuser_UserComponent_chatBadgeStore(userComponent);
        this.pChatStoreProvider = new com_dalveren_app_appuser_UserComponent_pChatStore(userComponent);
        this.chatStoreProvider = new com_dalveren_app_appuser_UserComponent_chatStore(userComponent);
        this.subAccountConversationStoreProvider = new com_dalveren_app_appuser_UserComponent_subAccountConversationStore(userComponent);
        this.subAccountChatStoreProvider = new com_dalveren_app_appuser_UserComponent_subAccountChatStore(userComponent);
        this.saChatBadgeHelperStoreProvider = new com_dalveren_app_appuser_UserComponent_saChatBadgeHelperStore(userComponent);
        this.chatBadgeUpdateInteractorProvider = new com_dalveren_app_appuser_UserComponent_chatBadgeUpdateInteractor(userComponent);
        // Must be built before the cleanup-rule factory, which takes it as its eleventh provider.
        // It reuses dataEventBusProvider, pChatStoreProvider and chatStoreProvider, so those three
        // reach the cleanup factory both directly and through this factory.
        this.updateLastMessageInteractorProvider = UpdateLastMessageInteractor_Factory.create(dataEventBusProvider, pChatStoreProvider, chatStoreProvider);
        this.updateSALastMessageInteractorProvider = new com_dalveren_app_appuser_UserComponent_updateSALastMessageInteractor(userComponent);
        this.reportCleanupResultInteractorProvider = new com_dalveren_app_appuser_UserComponent_reportCleanupResultInteractor(userComponent);
        // Same hook pattern as the business-conversation factory, with thirteen providers. The
        // argument array and the Class array list thirteen entries in matching positions.
        IAFz3z cleanupFactoryPerfEntry = FetchChatCleanupRuleInteractor_Factory.perfEntry;
        Object[] cleanupFactoryPerfResult;
        // As above, cleanupFactoryPerfResult is assigned only when the entry is non-null and is
        // read only after its index 0 proved true.
        if (cleanupFactoryPerfEntry != null && (Boolean) (cleanupFactoryPerfResult = ShPerfB.perf(
                new Object[]{
                        dataEventBusProvider,
                        chatApiProvider,
                        chatCleanupStoreProvider,
                        chatBadgeStoreProvider,
                        pChatStoreProvider,
                        chatStoreProvider,
                        subAccountConversationStoreProvider,
                        subAccountChatStoreProvider,
                        saChatBadgeHelperStoreProvider,
                        chatBadgeUpdateInteractorProvider,
                        updateLastMessageInteractorProvider,
                        updateSALastMessageInteractorProvider,
                        reportCleanupResultInteractorProvider},
                null, cleanupFactoryPerfEntry, true, 1,
                new Class[]{Provider.class, Provider.class, Provider.class, Provider.class, Provider.class,
                        Provider.class, Provider.class, Provider.class, Provider.class, Provider.class,
                        Provider.class, Provider.class, Provider.class},
                FetchChatCleanupRuleInteractor_Factory.class))[0]) {
            // A hook-supplied factory replaces all thirteen providers, so none of them reaches the
            // interactor on this path.
            this.fetchChatCleanupRuleInteractorProvider = (FetchChatCleanupRuleInteractor_Factory) cleanupFactoryPerfResult[1];
        } else {
            // The argument order matches the hook's argument array above, so both paths hand over
            // the same providers in the same positions.
            this.fetchChatCleanupRuleInteractorProvider = new FetchChatCleanupRuleInteractor_Factory(
                    dataEventBusProvider,
                    chatApiProvider,
                    chatCleanupStoreProvider,
                    chatBadgeStoreProvider,
                    pChatStoreProvider,
                    chatStoreProvider,
                    subAccountConversationStoreProvider,
                    subAccountChatStoreProvider,
                    saChatBadgeHelperStoreProvider,
                    chatBadgeUpdateInteractorProvider,
                    updateLastMessageInteractorProvider,
                    updateSALastMessageInteractorProvider,
                    reportCleanupResultInteractorProvider);
        }
    }

    /**
     * Each public inject overload delegates to its private inject method and discards the returned
     * instance. The fields are written on the object the caller passed in.
     */
    @Override
    public void inject(SwitchAccountLoginObservable arg0) {
        // ShPerfB form: index 0 of the returned array says whether the hook handled the call. For
        // this void method, index 1 is not read.
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{arg0}, this, perfEntry, false,7,
                new Class[]{SwitchAccountLoginObservable.class}, void.class)[0]) {
            return;
        }
        // Only reached when perfEntry is null or the hook declined, so field writes happen on
        // exactly one of the two paths.
        injectSwitchAccountLoginObservable(arg0);
    }

    @Override
    public void inject(ChatLoginObservable arg0) {
        // ShPerfC form: on decides whether the hook handles the call and perf then runs it. When
        // the hook is active, none of the twelve field writes in injectChatLoginObservable happen.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{arg0}, this, perfEntry, false,5,
                new Class[]{ChatLoginObservable.class}, void.class)) {
            ShPerfC.perf(new Object[]{arg0}, this, perfEntry, false,5,
                    new Class[]{ChatLoginObservable.class}, void.class);
            return;
        }
        // The returned instance is the same object as arg0 and is ignored.
        injectChatLoginObservable(arg0);
    }

    @Override
    public void inject(DynamicReloginLoginObservable arg0) {
        // ShPerfA.perf runs whether or not perfEntry is null, and only its on flag is checked
        // here.
        if (ShPerfA.perf(new Object[]{arg0}, this, perfEntry, false,6,
                new Class[]{DynamicReloginLoginObservable.class}, void.class).on) {
            return;
        }
        // Writes only the relogin repository on arg0.
        injectDynamicReloginLoginObservable(arg0);
    }

    /**
     * Writes twelve fields: five straight from the component, one freshly built interactor and six
     * Lazy wrappers.
     */
    private ChatLoginObservable injectChatLoginObservable(
            ChatLoginObservable instance) {
        // When the hook handles the call, the instance it returns is passed back, and none of the
        // fields below are written on the caller's object.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{instance}, this, perfEntry, false,8,
                new Class[]{ChatLoginObservable.class}, ChatLoginObservable.class)) {
            return (ChatLoginObservable) ShPerfC.perf(new Object[]{instance}, this, perfEntry, false,8,
                    new Class[]{ChatLoginObservable.class}, ChatLoginObservable.class);
        }
        // Eager fields: each accessor is called now. A null result throws NullPointerException
        // partway through, which leaves the fields already written in place and the later ones
        // unset.
        instance.chatSummaryStore = Objects.requireNonNull(
                userComponent.chatSummaryStore(), "Cannot return null from a non-@Nullable component method");
        instance.chatRecordStore = Objects.requireNonNull(
                userComponent.chatRecordStore(), "Cannot return null from a non-@Nullable component method");
        // Not a component accessor; this interactor is constructed here and belongs to this
        // instance alone.
        instance.mTopChatListInteractor = getSyncTopUnrepliedChatListInteractor();
        instance.mFeatureToggleManager = Objects.requireNonNull(
                userComponent.featureToggleManager(), "Cannot return null from a non-@Nullable component method");
        instance.mUserInfo = Objects.requireNonNull(
                userComponent.userInfo(), "Cannot return null from a non-@Nullable component method");
        instance.mUserDataStore = Objects.requireNonNull(
                userComponent.userDataStore(), "Cannot return null from a non-@Nullable component method");
        // DoubleCheck.lazy defers the provider call until the first get() on the Lazy and returns
        // that same value on later calls. These six dependencies are therefore neither fetched nor
        // checked during injection.
        instance.mSyncChatSettingInteractor = DoubleCheck.lazy(getSyncChatSettingInteractorProvider);
        // This Lazy, and the ones for mChatChoiceShopHelper and
        // mChatFetchChatCleanupRuleInteractor, wrap the factory objects from initialize, so their
        // first get() builds an object from the stored providers.
        instance.mSyncAllBizConversationInteractor = DoubleCheck.lazy(syncAllBizConversationInteractorProvider);
        instance.mChatMessageSummaryBannerManager = DoubleCheck.lazy(chatMessageSummaryBannerManagerProvider);
        instance.mChatChoiceShopHelper = DoubleCheck.lazy(chatChoiceShopHelperProvider);
        instance.mChatRedirectionHelper = DoubleCheck.lazy(chatRedirectionHelperProvider);
        instance.mChatFetchChatCleanupRuleInteractor = DoubleCheck.lazy(fetchChatCleanupRuleInteractorProvider);
        // Returns the same instance it received, for symmetry with the hook path that returns its
        // own result.
        return instance;
    }

    /**
     * Sets only the relogin repository, through the generated members-injector helper instead of a
     * direct field write.
     */
    private DynamicReloginLoginObservable injectDynamicReloginLoginObservable(
            DynamicReloginLoginObservable instance) {
        // As in getSyncTopUnrepliedChatListInteractor, the model's result replaces the instance
        // when on is true, and no null check of perfEntry comes first.
        AFz2aModel model = ShPerfA.perf(new Object[]{instance}, this, perfEntry, false,9,
                new Class[]{DynamicReloginLoginObservable.class}, DynamicReloginLoginObservable.class);
        if (model.on) {
            return (DynamicReloginLoginObservable) model.result;
        }
        // The repository is looked up and null-checked before the helper is called, so a null
        // accessor result throws before anything is written.
        DynamicReloginLoginObservable_MembersInjector.injectDynamicReloginRepository(
                instance,
                Objects.requireNonNull(
                        userComponent.dynamicReloginRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets two eager fields; nothing here is deferred with Lazy.
     */
    private SwitchAccountLoginObservable injectSwitchAccountLoginObservable(
            SwitchAccountLoginObservable instance) {
        // This method tests perfEntry for null itself before calling ShPerfB. It then reads index
        // 0 as the flag and index 1 as the replacement instance.
        if (perfEntry != null) {
            Object[] perfResult = ShPerfB.perf(new Object[]{instance}, this, perfEntry, false,10,
                    new Class[]{SwitchAccountLoginObservable.class}, SwitchAccountLoginObservable.class);
            if ((Boolean) perfResult[0]) {
                return (SwitchAccountLoginObservable) perfResult[1];
            }
        }
        // Writes the user login store first, so a null featureToggleManager throws only after this
        // field is already set.
        SwitchAccountLoginObservable_MembersInjector.injectMUserLoginStore(
                instance,
                Objects.requireNonNull(
                        userComponent.userLoginStore(), "Cannot return null from a non-@Nullable component method"));
        // featureToggleManager is fetched from the component again here rather than shared with
        // the ChatLoginObservable injection.
        SwitchAccountLoginObservable_MembersInjector.injectMFeatureToggleManager(
                instance,
                Objects.requireNonNull(
                        userComponent.featureToggleManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * create is the only way to obtain a DaggerLoginObservableComponent. Each call yields a new
     * component with its own set of providers.
     */
    public static final class Factory implements LoginObservableComponent.Factory {
        /**
         * Separate hook entry for the factory, independent of the outer class's perfEntry.
         */
        public static IAFz3z perfEntry;

        /**
         * Private, so instances come only from DaggerLoginObservableComponent.factory().
         */
        private Factory() {
        }

        @Override
        public LoginObservableComponent create(UserComponent userComponent) {
            // When the hook handles creation, its result is returned without the null check below,
            // so a null userComponent is rejected only on the normal path.
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{userComponent}, this, perfEntry, false,2,
                    new Class[]{UserComponent.class}, LoginObservableComponent.class)) {
                return (LoginObservableComponent) ShPerfC.perf(new Object[]{userComponent}, this, perfEntry, false,2,
                        new Class[]{UserComponent.class}, LoginObservableComponent.class);
            }

            // Fails with NullPointerException here. Otherwise initialize would store null in every
            // adapter, and the failure would surface only at the first get() or eager lookup.
            Objects.requireNonNull(userComponent);
            // Each call builds a new component, and initialize runs once inside its constructor.
            return new DaggerLoginObservableComponent(userComponent);
        }
    }

    /**
     * Every nested Provider class below works the same way: it keeps the component, calls its
     * accessor on every get() without caching, and null-checks the result unless its own static
     * hook supplies the value. This one is wrapped directly as the Lazy
     * mSyncChatSettingInteractor.
     */
    public static class com_dalveren_app_appuser_UserComponent_getSyncChatSettingInteractor implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_getSyncChatSettingInteractor(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public GetSyncChatSettingInteractor get() {
            // When the hook answers, the value is returned without the requireNonNull check below,
            // so a null can pass through on that path.
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], GetSyncChatSettingInteractor.class)) {
                return (GetSyncChatSettingInteractor) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], GetSyncChatSettingInteractor.class);
            }
            return Objects.requireNonNull(
                    userComponent.getSyncChatSettingInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by four factories: the business-conversation sync, choice-shop data, last-message and
     * cleanup-rule factories.
     */
    public static class com_dalveren_app_appuser_UserComponent_dataEventBus implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_dataEventBus(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public DataEventBus get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], DataEventBus.class)) {
                return (DataEventBus) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], DataEventBus.class);
            }
            return Objects.requireNonNull(
                    userComponent.dataEventBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the business-conversation sync factory. The accessor it calls is bizChatManager,
     * which returns a ChatInteractor.
     */
    public static class com_dalveren_app_appuser_UserComponent_bizChatManager implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_bizChatManager(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatInteractor get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatInteractor.class)) {
                return (ChatInteractor) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatInteractor.class);
            }
            return Objects.requireNonNull(
                    userComponent.bizChatManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Third input of the business-conversation sync factory and used nowhere else.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatListPageConfigRepository implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatListPageConfigRepository(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatListPageConfigRepository get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatListPageConfigRepository.class)) {
                return (ChatListPageConfigRepository) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatListPageConfigRepository.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatListPageConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Wrapped directly as the Lazy mChatMessageSummaryBannerManager, so this get() first runs when
     * that Lazy is first read.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatMessageSummaryBannerManager implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatMessageSummaryBannerManager(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatMessageSummaryBannerManager get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatMessageSummaryBannerManager.class)) {
                return (ChatMessageSummaryBannerManager) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatMessageSummaryBannerManager.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatMessageSummaryBannerManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * One instance of this adapter is passed to both the choice-shop data factory and the
     * choice-shop helper factory, so both reach the component through it.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatChoiceShopComponent implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatChoiceShopComponent(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatChoiceShopComponent get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatChoiceShopComponent.class)) {
                return (ChatChoiceShopComponent) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatChoiceShopComponent.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatChoiceShopComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only as the second provider of the choice-shop helper factory.
     */
    public static class com_dalveren_app_appuser_UserComponent_ccmsConfigManager implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_ccmsConfigManager(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public CcmsConfigManager get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], CcmsConfigManager.class)) {
                return (CcmsConfigManager) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], CcmsConfigManager.class);
            }
            return Objects.requireNonNull(
                    userComponent.ccmsConfigManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs the Lazy mChatRedirectionHelper and no factory.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatRedirectionHelper implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatRedirectionHelper(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatRedirectionHelper get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatRedirectionHelper.class)) {
                return (ChatRedirectionHelper) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatRedirectionHelper.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatRedirectionHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Second provider of the cleanup-rule factory. Nothing in initialize calls get() on it;
     * construction only stores the component.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatApi implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatApi(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatApi get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatApi.class)) {
                return (ChatApi) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatApi.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Input only to the cleanup-rule factory, in third position.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatCleanupStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatCleanupStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatCleanupStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatCleanupStore.class)) {
                return (ChatCleanupStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatCleanupStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatCleanupStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fourth provider of the cleanup-rule factory and used nowhere else.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatBadgeStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatBadgeStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatBadgeStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatBadgeStore.class)) {
                return (ChatBadgeStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatBadgeStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatBadgeStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reaches the cleanup-rule factory twice: directly as its fifth provider, and through the
     * last-message factory, which also holds it.
     */
    public static class com_dalveren_app_appuser_UserComponent_pChatStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_pChatStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public PChatStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], PChatStore.class)) {
                return (PChatStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], PChatStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.pChatStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Like the PChatStore adapter, it is consumed by both the last-message factory and the
     * cleanup-rule factory, where it is the sixth provider.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatStore.class)) {
                return (ChatStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Seventh provider of the cleanup-rule factory and used nowhere else.
     */
    public static class com_dalveren_app_appuser_UserComponent_subAccountConversationStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_subAccountConversationStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public SubAccountConversationStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], SubAccountConversationStore.class)) {
                return (SubAccountConversationStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], SubAccountConversationStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.subAccountConversationStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Eighth provider of the cleanup-rule factory and used nowhere else.
     */
    public static class com_dalveren_app_appuser_UserComponent_subAccountChatStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_subAccountChatStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public SubAccountChatStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], SubAccountChatStore.class)) {
                return (SubAccountChatStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], SubAccountChatStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.subAccountChatStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Ninth provider of the cleanup-rule factory and used nowhere else.
     */
    public static class com_dalveren_app_appuser_UserComponent_saChatBadgeHelperStore implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_saChatBadgeHelperStore(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public SaChatBadgeHelperStore get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], SaChatBadgeHelperStore.class)) {
                return (SaChatBadgeHelperStore) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], SaChatBadgeHelperStore.class);
            }
            return Objects.requireNonNull(
                    userComponent.saChatBadgeHelperStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Tenth provider of the cleanup-rule factory; it is taken straight from the component rather
     * than built by a factory here.
     */
    public static class com_dalveren_app_appuser_UserComponent_chatBadgeUpdateInteractor implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_chatBadgeUpdateInteractor(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ChatBadgeUpdateInteractor get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ChatBadgeUpdateInteractor.class)) {
                return (ChatBadgeUpdateInteractor) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ChatBadgeUpdateInteractor.class);
            }
            return Objects.requireNonNull(
                    userComponent.chatBadgeUpdateInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Twelfth provider of the cleanup-rule factory, placed right after the last-message factory it
     * sits beside in the argument list.
     */
    public static class com_dalveren_app_appuser_UserComponent_updateSALastMessageInteractor implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_updateSALastMessageInteractor(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public UpdateSALastMessageInteractor get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], UpdateSALastMessageInteractor.class)) {
                return (UpdateSALastMessageInteractor) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], UpdateSALastMessageInteractor.class);
            }
            return Objects.requireNonNull(
                    userComponent.updateSALastMessageInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Thirteenth and last provider of the cleanup-rule factory.
     */
    public static class com_dalveren_app_appuser_UserComponent_reportCleanupResultInteractor implements Provider {
        public static IAFz3z perfEntry;
        private final UserComponent userComponent;

        public com_dalveren_app_appuser_UserComponent_reportCleanupResultInteractor(UserComponent userComponent) {
            this.userComponent = userComponent;
        }

        @Override
        public ReportCleanupResultInteractor get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2,
                    new Class[0], ReportCleanupResultInteractor.class)) {
                return (ReportCleanupResultInteractor) ShPerfC.perf(new Object[0], this, perfEntry, false, 2,
                        new Class[0], ReportCleanupResultInteractor.class);
            }
            // A null from the component throws NullPointerException with the shared message, so on
            // this path the cleanup-rule factory never receives a null value from this adapter.
            return Objects.requireNonNull(
                    userComponent.reportCleanupResultInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
