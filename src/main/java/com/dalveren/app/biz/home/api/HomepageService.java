package com.dalveren.app.biz.home.api;

import com.dalveren.app.biz.home.api.navigation.HomeNavigation;
import com.dalveren.app.biz.home.api.ui.activity.HomeActivityProvider;

/** The home screen as other features reach it: its activity class and the way to open its tabs. */
public interface HomepageService {
    HomeActivityProvider getActivityProvider();

    HomeNavigation getNavigation();

    RouteConfig getRouteConfig();

    /** The names of home's routes in the Navigator's table. */
    interface RouteConfig {
        String homeRedirectRouteName();

        String mainPagePathName();
    }
}
