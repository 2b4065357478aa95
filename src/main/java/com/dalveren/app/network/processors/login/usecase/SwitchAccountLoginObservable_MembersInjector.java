package com.dalveren.app.network.processors.login.usecase;

import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.util.FeatureToggleManager;

/** Sets SwitchAccountLoginObservable's injected fields. */
public final class SwitchAccountLoginObservable_MembersInjector {
    private SwitchAccountLoginObservable_MembersInjector() {
    }

    public static void injectMUserLoginStore(SwitchAccountLoginObservable instance, UserStore userLoginStore) {
        instance.mUserLoginStore = userLoginStore;
    }

    public static void injectMFeatureToggleManager(SwitchAccountLoginObservable instance,
            FeatureToggleManager featureToggleManager) {
        instance.mFeatureToggleManager = featureToggleManager;
    }
}
