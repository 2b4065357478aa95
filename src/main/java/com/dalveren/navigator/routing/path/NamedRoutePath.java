package com.dalveren.navigator.routing.path;

import com.dalveren.navigator.routing.RouteInfo;

/** Matches the native route of one name: "n/NAME" (or "/n/NAME", or "NAME"). */
public class NamedRoutePath extends RoutePath {
    private final String name;

    public NamedRoutePath(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isMatching(RouteInfo routeInfo) {
        return routeInfo != null && !routeInfo.isReactNative() && name.equals(routeInfo.name);
    }

    @Override
    public String toString() {
        return "n/" + name;
    }
}
