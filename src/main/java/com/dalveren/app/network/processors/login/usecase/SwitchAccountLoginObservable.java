package com.dalveren.app.network.processors.login.usecase;

import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.util.FeatureToggleManager;

/** The login observable of an account switch: the user's login store and the feature toggles. */
public class SwitchAccountLoginObservable {
    UserStore mUserLoginStore;
    FeatureToggleManager mFeatureToggleManager;
}
