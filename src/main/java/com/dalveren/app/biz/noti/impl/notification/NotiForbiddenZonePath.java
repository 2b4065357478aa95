/*
 * Matches the "FZ_NOTI" name only in builds where BuildConfig2.FOR_PUBLIC is false; in public
 * builds isMatching returns false for every route info.
 */
package com.dalveren.app.biz.noti.impl.notification;

import com.dalveren.app.infra.BuildConfig2;
import com.dalveren.navigator.routing.RouteInfo;
import com.dalveren.navigator.routing.path.NamedRoutePath;

public final class NotiForbiddenZonePath extends NamedRoutePath {

    public NotiForbiddenZonePath() {
        super("FZ_NOTI");
    }


    @Override
    public boolean isMatching(RouteInfo routeInfo) {
        return !BuildConfig2.FOR_PUBLIC && super.isMatching(routeInfo);
    }
}
