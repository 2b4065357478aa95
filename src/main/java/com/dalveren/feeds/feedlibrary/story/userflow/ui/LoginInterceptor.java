package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.app.Activity;

import com.dalveren.app.biz.user.api.service.UserServiceProvider;
import com.dalveren.app.biz.user.api.service.client.LoginLaunchRequest;
import com.dalveren.sdk.ShopeeSdk;

/**
 * Story actions that need an account (answering a question, claiming a voucher): for a guest the
 * action stops, the callback is told and the app's login screen opens.
 */
public final class LoginInterceptor {

    public interface Callback {
        /** The login screen is opening: the story holds until the viewer comes back. */
        void onLoginIntercepted();
    }

    private LoginInterceptor() {
    }

    /** True when no one is signed in: the login screen was opened and the action must stop. */
    public static boolean intercept(Activity activity, Callback callback) {
        ShopeeSdk sdk = ShopeeSdk.getInstance();
        if (sdk != null && sdk.userInfoModule.getUserInfo() != null) {
            return false;
        }
        if (callback != null) {
            callback.onLoginIntercepted();
        }
        UserServiceProvider.get().getLoginNavigationService().startLogin(activity,
                new LoginLaunchRequest(false, false, false, true, 0, null));
        return true;
    }
}
