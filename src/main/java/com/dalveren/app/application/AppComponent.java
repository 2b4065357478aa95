package com.dalveren.app.application;

import android.app.Application;

import com.dalveren.app.abtest.ABTestingConfig;
import com.dalveren.app.application.lifecycle.AppLifecycleManager;
import com.dalveren.app.data.event.DataEventBus;
import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.DeviceStore;
import com.dalveren.app.data.store.LocaleStore;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.data.store.chat.ChatListPageConfigRepository;
import com.dalveren.app.domain.interactor.newi.ChatInteractor;
import com.dalveren.app.network.http.api.ChatApi;
import com.dalveren.app.nfc.NfcRouter;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.app.util.UrlWhitelistManager;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.marketplacecomponents.core.ComponentEngine;
import com.dalveren.navigator.Navigator;
import com.dalveren.sdk.SdkHostModules;


/** The app-wide objects, each made once and shared (ShopeeApplication.component / appComponent). */
public class AppComponent {

    private final Application app;
    private FeatureToggleManager featureToggleManager;
    private UrlWhitelistManager urlWhitelistManager;
    private UserStore userStore;
    private DeviceStore deviceStore;
    private DataEventBus dataEventBus;
    private Navigator navigator;
    private NfcRouter nfcRouter;
    private ChatStore chatStore;
    private ChatApi chatApi;
    private ChatInteractor bizChatInteractor;
    private ABTestingConfig abTestingConfig;
    private final ActivityTracker activityTracker = new ActivityTracker();
    private AppLifecycleManager lifecycleManager;
    private ComponentEngine componentEngine;

    public AppComponent(Application app) {
        this.app = app;
    }

    public synchronized FeatureToggleManager featureToggleManager() {
        if (featureToggleManager == null) {
            featureToggleManager = new FeatureToggleManager(app);
        }
        return featureToggleManager;
    }

    public synchronized UrlWhitelistManager urlWhitelistManager() {
        if (urlWhitelistManager == null) {
            urlWhitelistManager = new UrlWhitelistManager();
        }
        return urlWhitelistManager;
    }

    public synchronized UserStore userStore() {
        if (userStore == null) {
            userStore = new UserStore(app);
        }
        return userStore;
    }

    public UserInfo userInfo() {
        return userStore().getUserInfo();
    }

    public synchronized DataEventBus dataEventBus() {
        if (dataEventBus == null) {
            dataEventBus = new DataEventBus();
        }
        return dataEventBus;
    }

    public synchronized DeviceStore deviceStore() {
        if (deviceStore == null) {
            deviceStore = new DeviceStore(app);
        }
        return deviceStore;
    }

    /** The device's id as CommonInfoContentProvider asks for it: the device store. */
    public DeviceStore deviceInfo() {
        return deviceStore();
    }

    /** The signed-in user's session: the user store, whose userInfo holds the user id. */
    public UserStore userSession() {
        return userStore();
    }

    public LocaleStore localeStore() {
        return new LocaleStore(app);
    }

    public synchronized Navigator navigator() {
        if (navigator == null) {
            ProviderRegistry registry = ProviderRegistry.get();
            navigator = registry != null ? registry.getNavigator() : new Navigator();
        }
        return navigator;
    }

    public synchronized ABTestingConfig abTestingConfig() {
        if (abTestingConfig == null) {
            abTestingConfig = new ABTestingConfig(app);
        }
        return abTestingConfig;
    }

    public ActivityTracker activityTracker() {
        return activityTracker;
    }

    /** The marketplace components that the app can show. */
    public synchronized ComponentEngine componentEngine() {
        if (componentEngine == null) {
            componentEngine = new ComponentEngine();
        }
        return componentEngine;
    }

    /** The app's lifecycle manager; it follows the activities from its first use on. */
    public synchronized AppLifecycleManager lifecycleManager() {
        if (lifecycleManager == null) {
            lifecycleManager = new AppLifecycleManager(app);
            app.registerActivityLifecycleCallbacks(lifecycleManager);
        }
        return lifecycleManager;
    }

    public synchronized NfcRouter nfcRouter() {
        if (nfcRouter == null) {
            nfcRouter = new NfcRouter();
        }
        return nfcRouter;
    }

    public synchronized ChatStore chatStore() {
        if (chatStore == null) {
            chatStore = new ChatStore(app);
        }
        return chatStore;
    }

    /** The chat server's API on the app's server, through the app's shared Retrofit. */
    public synchronized ChatApi chatApi() {
        if (chatApi == null) {
            chatApi = SdkHostModules.getInstance().networkModule.getRetrofit().create(ChatApi.class);
        }
        return chatApi;
    }

    public ChatListPageConfigRepository chatListPageConfigRepository() {
        return new ChatListPageConfigRepository(featureToggleManager());
    }

    /** The user's chats with the chat server (the chat list's conversations, biz chats among them). */
    public synchronized ChatInteractor bizChatInteractor() {
        if (bizChatInteractor == null) {
            bizChatInteractor = new ChatInteractor(chatApi(), chatStore(), chatListPageConfigRepository());
        }
        return bizChatInteractor;
    }
}
