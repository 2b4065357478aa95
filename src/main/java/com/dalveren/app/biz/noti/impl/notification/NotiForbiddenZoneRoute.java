/*
 * Opens NotiForbiddenZoneActivity for the "FZ_NOTI" path, extending NavigatorRoute directly
 * instead of BaseRoute; its path refuses every match when BuildConfig2.FOR_PUBLIC is true.
 */
package com.dalveren.app.biz.noti.impl.notification;

import com.dalveren.app.biz.noti.impl.ui.fz.NotiForbiddenZoneActivity;
import com.dalveren.navigator.routing.NavigatorRoute;
import com.dalveren.navigator.routing.path.RoutePath;

import org.jetbrains.annotations.NotNull;

public final class NotiForbiddenZoneRoute extends NavigatorRoute {

    @Override
    @NotNull
    public Class<NotiForbiddenZoneActivity> getActivity() {
        return NotiForbiddenZoneActivity.class;
    }

    @Override
    public RoutePath getPath() {
        return new NotiForbiddenZonePath();
    }
}
