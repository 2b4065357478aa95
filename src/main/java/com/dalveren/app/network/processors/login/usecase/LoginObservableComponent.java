package com.dalveren.app.network.processors.login.usecase;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.network.processors.chat.ChatLoginObservable;

/** Injects the login observables from the signed-in user's component (DaggerLoginObservableComponent). */
public interface LoginObservableComponent {
    void inject(SwitchAccountLoginObservable observable);

    void inject(ChatLoginObservable observable);

    void inject(DynamicReloginLoginObservable observable);

    interface Factory {
        LoginObservableComponent create(UserComponent userComponent);
    }
}
