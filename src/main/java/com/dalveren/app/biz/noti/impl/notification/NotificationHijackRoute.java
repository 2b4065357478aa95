/*
 * Handles the "NOTIFICATIONS" route by hijacking navigation. Logged-out users are sent to login
 * with a redirect back to this route, a home screen switches to its notification tab in place, and
 * any other activity starts the home screen with a "notifications" redirect. Login state is read
 * from the shared user component on each call.
 */
package com.dalveren.app.biz.noti.impl.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.dalveren.app.biz.home.api.HomepageService;
import com.dalveren.app.biz.home.api.HomepageServiceProvider;
import com.dalveren.app.biz.home.api.navigation.HomeNavigation;
import com.dalveren.app.biz.home.api.ui.HomeScreen;
import com.dalveren.app.biz.home.api.ui.HomeView;
import com.dalveren.app.biz.user.api.service.UserServiceProvider;
import com.dalveren.app.biz.user.api.service.client.LoginLaunchRequest;
import com.dalveren.app.commonbiz.baseutils.common.CommonComponents;
import com.dalveren.app.commonbiz.baseutils.common.user.UserComponent;
import com.dalveren.app.container.rn.api.LoginRedirectService;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;
import com.dalveren.plugins.accountfacade.data.model.UserInfo;

public final class NotificationHijackRoute extends HomeFallbackRoute {

    @Override
    public boolean isHijacked() {
        return true;
    }

    @Override
    public void doHijackedNavigation(Activity activity, RouteInfo routeInfo, JsonObject routeArg,
            boolean requireLogin, boolean isNagEnabled) {
        // With no activity there is nothing to start or switch, so the route does nothing.
        if (activity == null) {
            return;
        }

        UserInfo userInfo = null;
        UserComponent accountComponent = CommonComponents.getUserComponent();
        if (accountComponent != null) {
            userInfo = accountComponent.getUserInfo();
        }
        // A missing user component or user info counts as logged out.
        boolean isLoggedIn = userInfo != null && userInfo.isLoggedIn();

        if (!isLoggedIn) {
            // Come back to this route once the user has logged in.
            final String apprlRouterForLaunchingThisActivity = routeInfo != null ? routeInfo.url : null;
            LoginRedirectService loginAppHelper = ServiceRouter.INSTANCE.get(LoginRedirectService.class);
            if (loginAppHelper != null) {
                // The route's own url is URL-encoded into the apprl query, so a url containing "?"
                // or "&" is escaped and stays one parameter of the home path.
                loginAppHelper.setAfterLoginRedirectPath("home?apprl=" + Uri.encode(apprlRouterForLaunchingThisActivity));
            }
            // Login starts even when no redirect service is registered; in that case only the
            // return trip to this route is lost.
            UserServiceProvider.get().getLoginNavigationService().startLogin(activity, new LoginLaunchRequest(true, false, false, false, 14, null));
            return;
        }

        if (activity instanceof HomeScreen) {
            HomeView view = ((HomeScreen) activity).getView();
            if (view != null) {
                view.setSelectTab("notification");
            }
            return;
        }

        // If the homepage service or its navigation is missing, nothing is started.
        HomepageService service = HomepageServiceProvider.get();
        if (service != null) {
            HomeNavigation nav = service.getNavigation();
            if (nav != null) {
                Intent intent = nav.getHomeIntentWithRedirectAndFlags(activity, "notifications",
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("NOTIFICATIONS");
    }
}
