package com.dalveren.navigator.routing.path;

import com.dalveren.navigator.routing.RouteInfo;

/** Matches a native route by its whole path, e.g. "seabank/user/login" for "n/seabank/user/login". */
public class StringPath extends RoutePath {
    private final String path;

    public StringPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean isMatching(RouteInfo routeInfo) {
        return routeInfo != null && !routeInfo.isReactNative() && path.equals(routeInfo.name);
    }

    @Override
    public String toString() {
        return "n/" + path;
    }
}
