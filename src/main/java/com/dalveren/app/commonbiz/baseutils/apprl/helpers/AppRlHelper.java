package com.dalveren.app.commonbiz.baseutils.apprl.helpers;

import android.content.Intent;

import com.dalveren.navigator.routing.RouteInfo;

/** Keeps the route that led to a screen on the screen's intent. */
public final class AppRlHelper {
    public static final String ROUTE_INFO_KEY = "apprl_route_info";

    private AppRlHelper() {
    }

    public static void saveRouteInfo(Intent intent, RouteInfo routeInfo) {
        if (intent != null && routeInfo != null) {
            intent.putExtra(ROUTE_INFO_KEY, routeInfo.url);
        }
    }

    /** The route that opened the page, as saveRouteInfo put it in the intent; null when there is none. */
    public static RouteInfo parseRoute(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(ROUTE_INFO_KEY);
        return url == null ? null : new RouteInfo(url);
    }
}
