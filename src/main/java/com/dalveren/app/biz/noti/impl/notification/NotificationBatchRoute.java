/*
 * Binds the named path "NOTIFICATION_SETTINGS" to NotificationBatchActivity; only the activity
 * class and path are given, so intent building and launching stay with the inherited BaseRoute.
 */
package com.dalveren.app.biz.noti.impl.notification;

import com.dalveren.app.apprl.routes.base.BaseRoute;
import com.dalveren.app.biz.noti.impl.ui.notification.setting.NotificationBatchActivity;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class NotificationBatchRoute extends BaseRoute {

    @Override
    @NotNull
    public Class<NotificationBatchActivity> getActivity() {
        return NotificationBatchActivity.class;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("NOTIFICATION_SETTINGS");
    }
}
