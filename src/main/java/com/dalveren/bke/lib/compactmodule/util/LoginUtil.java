package com.dalveren.bke.lib.compactmodule.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * After a sign-in the next page is pushed from the sign-in page, which stays until the next page
 * is up: postLoginSuccessEvent (run by loginRunable after a delay, or at once when JS says the page
 * is up) then closes the sign-in page that setActivity named.
 */
public final class LoginUtil {
    private static final LoginUtil INSTANCE = new LoginUtil();

    private WeakReference<Activity> loginActivity = new WeakReference<>(null);

    public final Runnable loginRunable = this::postLoginSuccessEvent;

    private LoginUtil() {
    }

    public static LoginUtil get() {
        return INSTANCE;
    }

    public void setActivity(Context context) {
        loginActivity = new WeakReference<>(context instanceof Activity ? (Activity) context : null);
    }

    public void postLoginSuccessEvent() {
        Activity activity = loginActivity.get();
        loginActivity = new WeakReference<>(null);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
