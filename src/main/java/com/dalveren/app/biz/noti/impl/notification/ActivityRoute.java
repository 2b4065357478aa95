package com.dalveren.app.biz.noti.impl.notification;

import com.dalveren.app.apprl.routes.base.BaseRoute;
import com.dalveren.app.biz.noti.impl.ui.notification.activity.ActivityActivity;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

/**
 * Maps ACTIVITY_NOTIFICATION to ActivityActivity; no launch intent is overridden here.
 */
public final class ActivityRoute extends BaseRoute {

    @Override
    @NotNull
    public Class<ActivityActivity> getActivity() {
        return ActivityActivity.class;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("ACTIVITY_NOTIFICATION");
    }
}
