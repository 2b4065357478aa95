/*
 * Maps "PUSH_NOTIFICATION_RINGTONE_SETTINGS" to NotificationSoundsActivity and builds its intent
 * directly rather than through the inherited launch logic, forwarding one integer argument.
 */
package com.dalveren.app.biz.noti.impl.notification;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.app.apprl.routes.base.BaseRoute;
import com.dalveren.app.biz.noti.impl.ui.notification.setting.notificationsound.NotificationSoundsActivity;
import com.dalveren.app.infra.utils.IntentParams;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class NotificationSoundsRoute extends BaseRoute {

    @Override
    @NotNull
    public Class<NotificationSoundsActivity> getActivity() {
        return NotificationSoundsActivity.class;
    }

    @Override
    @NotNull
    public Intent getLaunchIntent(@NotNull Activity activity, @NotNull RouteInfo routeInfo,
            @NotNull JsonObject routeArg, boolean requireLogin) {
        Intent intent = new Intent(activity, NotificationSoundsActivity.class);
        // The route argument "type" is copied as an int extra under the same key, e.g. routeArg
        // {"type": 2} gives extra type=2; the requireLogin flag is not consulted.
        intent.putExtra("type", IntentParams.getInt(0,"type", routeArg));
        return intent;
    }

    @Override
    public RoutePath getPath() {
        return new NamedRoutePath("PUSH_NOTIFICATION_RINGTONE_SETTINGS");
    }
}
