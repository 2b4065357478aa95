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
}
