/*
 * Base for routes that land on the home screen, resolving which activity class that is at call
 * time. It asks the homepage service for its activity provider and that provider for the class. If
 * any step yields null, it uses HomeActivity.
 */
package com.dalveren.app.biz.noti.impl.notification;

import android.app.Activity;

import com.dalveren.app.apprl.routes.base.HijackableRoute;
import com.dalveren.app.biz.home.api.HomepageService;
import com.dalveren.app.biz.home.api.HomepageServiceProvider;
import com.dalveren.app.biz.home.api.ui.activity.HomeActivityProvider;
import com.dalveren.app.ui.home.HomeActivity;

import org.jetbrains.annotations.NotNull;

public abstract class HomeFallbackRoute extends HijackableRoute {

    @Override
    @NotNull
    public Class<Activity> getActivity() {
        HomepageService service = HomepageServiceProvider.get();
        Class<?> homeActClass = null;

        if (service != null) {
            HomeActivityProvider activityService = service.getActivityProvider();
            if (activityService != null) {
                homeActClass = activityService.getHomeActivityClass();
            }
        }

        if (!(homeActClass instanceof Class)) {
            homeActClass = null;
        }

        if (homeActClass == null) {
            String tag = HomeActivity.class.getSimpleName();
            homeActClass = HomeActivity.class; // fall back to HomeActivity
        }

        // The cast is unchecked at runtime; the provider's class is returned as given.
        return (Class<Activity>) homeActClass;
    }
}
