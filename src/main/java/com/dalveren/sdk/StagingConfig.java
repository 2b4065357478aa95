package com.dalveren.sdk;

import android.app.Activity;
import android.content.Context;

import com.dalveren.app.react.ReactManager;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.Navigator;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.facebook.react.ReactInstanceManager;
import com.google.gson.JsonObject;

/**
 * What the app host gives the SDK's plug-ins (the bank SDK): its router (navigatorModule, which
 * pushes through the app's Navigator and route table) and its React host (reactModule and
 * reactInstanceManagerProvider, both the ReactInstanceManager of ReactManager).
 */
public final class StagingConfig {
    private static final StagingConfig INSTANCE = new StagingConfig();

    public final NavigatorModule navigatorModule = new NavigatorModule();
    public final ReactModule reactModule = new ReactModule();
    public final ReactInstanceManagerProvider reactInstanceManagerProvider = new ReactInstanceManagerProvider();

    private StagingConfig() {
    }

    public static StagingConfig getInstance() {
        return INSTANCE;
    }

    /** Pushes through the app's Navigator; false when it is not set up or no route matches. */
    public static final class NavigatorModule {
        public boolean push(Activity activity, NavigationPath path) {
            return push(activity, path, null);
        }

        public boolean push(Activity activity, NavigationPath path, JsonObject params) {
            Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
            return navigator != null && navigator.push(activity, path.toNavigatorPath(), params);
        }

        public boolean navigate(Context context, NavigationPath path, JsonObject params) {
            return context instanceof Activity && push((Activity) context, path, params);
        }
    }

    /** The app's React instance manager. */
    public static final class ReactModule {
        public ReactInstanceManager getReactInstanceManager() {
            return ReactManager.getInstance().getHost().reactInstanceManager();
        }
    }

    /** The app's React instance manager, for both of the bank SDK's React bindings. */
    public static final class ReactInstanceManagerProvider {
        public ReactInstanceManager getReactInstanceManager() {
            return ReactManager.getInstance().getHost().reactInstanceManager();
        }

        public ReactInstanceManager getReactInstanceManagerV2() {
            return getReactInstanceManager();
        }
    }
}
