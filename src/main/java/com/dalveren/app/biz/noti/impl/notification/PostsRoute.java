/*
 * Routes "POSTS" to the home screen redirected to "me?meTab=posts". Like the "ME" route, it
 * redirects in place when already on a home screen and defers to the inherited hijacked navigation
 * elsewhere. getLaunchIntent builds a home intent carrying the same redirect.
 */
package com.dalveren.app.biz.noti.impl.notification;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.app.biz.home.api.HomepageService;
import com.dalveren.app.biz.home.api.HomepageServiceProvider;
import com.dalveren.app.biz.home.api.navigation.HomeNavigation;
import com.dalveren.app.biz.home.api.ui.HomeScreen;
import com.dalveren.app.commonbiz.baseutils.apprl.helpers.AppRlHelper;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class PostsRoute extends HomeFallbackRoute {

    /**
     * Shared by the in-place redirect and the launch intent, so both paths land on the same
     * target.
     */
    @NotNull
    public final String redirectPath = "me?meTab=posts";

    @Override
    public boolean isHijacked() {
        return true;
    }

    @Override
    public void doHijackedNavigation(Activity activity, RouteInfo routeInfo, JsonObject routeArg,
            boolean requireLogin, boolean isNagEnabled) {
        if (activity instanceof HomeScreen) {
            // Route info is saved on the current home intent before the redirect, so the activity
            // already showing carries it.
            AppRlHelper.saveRouteInfo(activity.getIntent(), routeInfo);
            HomepageService service = HomepageServiceProvider.get();
            if (service != null) {
                HomeNavigation nav = service.getNavigation();
                if (nav != null) {
                    nav.redirectInHomeActivity(activity, redirectPath);
                }
            }
        } else {
            super.doHijackedNavigation(activity, routeInfo, routeArg, requireLogin, isNagEnabled);
        }
    }

    @Override
    public Intent getLaunchIntent(Activity activity, RouteInfo routeInfo, JsonObject routeArg, boolean isNagEnabled) {
        // Returns null if the homepage service or its navigation is absent or activity is null;
        // otherwise FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing home
        // instance in the task.
        Intent intent = null;
        HomepageService service = HomepageServiceProvider.get();
        if (service != null) {
            HomeNavigation nav = service.getNavigation();
            if (nav == null) {
                intent = null;
            } else if (activity == null) {
                return null;
            } else {
                intent = nav.getHomeIntentWithRedirectAndFlags(activity, redirectPath,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        return intent;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("POSTS");
    }
}
