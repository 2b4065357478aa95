/*
 * Binds the named path "EMAIL_NOTIFICATION_SETTINGS" to EmailNotificationActivity; only the target
 * class and the path are supplied here, so launching follows the inherited BaseRoute behaviour.
 */
package com.dalveren.app.biz.noti.impl.notification;

import com.dalveren.app.apprl.routes.base.BaseRoute;
import com.dalveren.app.biz.noti.impl.ui.setting.emailnotification.EmailNotificationActivity;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class EmailNotificationRoute extends BaseRoute {

    @Override
    @NotNull
    public Class<EmailNotificationActivity> getActivity() {
        return EmailNotificationActivity.class;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("EMAIL_NOTIFICATION_SETTINGS");
    }
}
