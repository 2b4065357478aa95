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
}
