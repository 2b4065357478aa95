package com.dalveren.app.biz.noti.impl.notification;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.app.ui.home.HomeActivity_;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * HOME_REDIRECT_ROUTE: back to home, which then opens the "path" param (a web page's jump request)
 * through its deep-link router.
 */
public final class HomeRedirectRoute extends HomeFallbackRoute {

    @Override
    public Intent getLaunchIntent(Activity activity, RouteInfo routeInfo, JsonObject routeArg, boolean isNagEnabled) {
        JsonElement path = routeArg == null ? null : routeArg.get("path");
        if (activity == null || path == null || !path.isJsonPrimitive()) {
            return null;
        }
        return HomeActivity_.intent(activity).redirectUrl(path.getAsString()).get();
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("HOME_REDIRECT_ROUTE");
    }
}
