/*
 * Binds the named path "ACTIVITY_NOTIFICATION" to ActivityActivity_; only the activity class and
 * the path are supplied, so intent creation and launching follow the inherited BaseRoute
 * behaviour.
 */
package com.dalveren.app.biz.noti.impl.notification;

import com.dalveren.app.apprl.routes.base.BaseRoute;
import com.dalveren.app.ui.activity.ActivityActivity_;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class ActivityRoute extends BaseRoute {

    @Override
    @NotNull
    public Class<ActivityActivity_> getActivity() {
        return ActivityActivity_.class;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("ACTIVITY_NOTIFICATION");
    }
}
