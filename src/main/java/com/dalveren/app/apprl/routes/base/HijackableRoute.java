package com.dalveren.app.apprl.routes.base;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.navigator.routing.RouteInfo;
import com.google.gson.JsonObject;

/**
 * A route that may take the navigation over (isHijacked) instead of only handing out an intent:
 * doHijackedNavigation then opens the page itself. The base handling starts the launch intent.
 */
public abstract class HijackableRoute extends BaseRoute {

    public boolean isHijacked() {
        return false;
    }

    public void doHijackedNavigation(Activity activity, RouteInfo routeInfo, JsonObject routeArg,
            boolean requireLogin, boolean isNagEnabled) {
        if (activity == null) {
            return;
        }
        Intent intent = getLaunchIntent(activity, routeInfo, routeArg, isNagEnabled);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
