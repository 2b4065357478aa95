package com.dalveren.app.application;

import android.app.Application;

import com.dalveren.app.abtest.ABTestingConfig;
import com.dalveren.app.data.event.DataEventBus;
import com.dalveren.app.data.store.ChatStore;
import com.dalveren.app.data.store.DeviceStore;
import com.dalveren.app.data.store.LocaleStore;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.nfc.NfcRouter;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.app.util.UrlWhitelistManager;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.navigator.Navigator;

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
    private ABTestingConfig abTestingConfig;
    private final ActivityTracker activityTracker = new ActivityTracker();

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
}
