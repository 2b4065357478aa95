package com.dalveren.app.biz.home.api.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a place inside home: a redirect is a home tab's route name with optional query, e.g. "me",
 * "notifications" or "me?meTab=posts".
 */
public interface HomeNavigation {
    /** Switches the home activity that is showing to the redirect's tab. */
    void redirectInHomeActivity(Activity activity, String redirect);

    /** An intent that opens home on the redirect's tab, with these intent flags. */
    Intent getHomeIntentWithRedirectAndFlags(Activity activity, String redirect, int flags);

    /** An intent that opens home afresh (its locale re-read), then the url (web) and path (deep link) when given. */
    Intent getHomeIntentWithResetLocale(Activity activity, int flags, String url, String path);

    /** Whether the activity is the home screen. */
    boolean isHomeActivity(Activity activity);

    /** Opens home with these intent flags, on the redirect's tab when one is given. */
    void navigateToHome(Activity activity, int flags, String redirect);
}
