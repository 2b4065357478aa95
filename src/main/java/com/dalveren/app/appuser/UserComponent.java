package com.dalveren.app.appuser;

import android.app.Application;

import com.dalveren.app.application.AppComponent;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.util.FeatureToggleManager;
import com.dalveren.navigator.Navigator;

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
}
