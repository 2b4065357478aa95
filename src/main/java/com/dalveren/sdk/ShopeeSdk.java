package com.dalveren.sdk;

import android.content.Context;

import com.dalveren.app.application.AppContextHolder;
import com.dalveren.sdk.modules.app.application.AppModule;
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;

/**
 * The host app's side of the in-app SDK that plugins read: the app's info, the signed-in user and
 * the React binding of a bundle. Null until the application has started.
 */
public final class ShopeeSdk {
    private static volatile ShopeeSdk instance;

    public final AppModule appModule;
    public final UserInfoModule userInfoModule = new UserInfoModule();
    public final ReactModule reactModule = new ReactModule();
    private final com.dalveren.sdk.modules.ui.navigator.NavigatorModule navigator = new com.dalveren.sdk.modules.ui.navigator.NavigatorModule();

    private ShopeeSdk(Context context) {
        appModule = new AppModule(context.getApplicationContext());
    }

    public com.dalveren.sdk.modules.ui.navigator.NavigatorModule getNavigator() {
        return navigator;
    }

    public static ShopeeSdk getInstance() {
        if (instance == null) {
            synchronized (ShopeeSdk.class) {
                Context context = AppContextHolder.get();
                if (instance == null && context != null) {
                    instance = new ShopeeSdk(context);
                }
            }
        }
        return instance;
    }

    /** Which React Native binding runs a bundle. */
    public static final class ReactModule {
        /** The app has one React host (ReactManager) on one binding: no bundle runs on a second. */
        public boolean isV2Module(String bundleName) {
            return false;
        }
    }
}
