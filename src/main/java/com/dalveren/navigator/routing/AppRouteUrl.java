package com.dalveren.navigator.routing;

/** A route url handed to the app from outside (a link or a notification). */
public class AppRouteUrl {
    public final String path;
    public final RouteInfo routeInfo;

    public AppRouteUrl(String url) {
        this.path = url;
        this.routeInfo = new RouteInfo(url);
    }

    public String getPath() {
        return path;
    }
}
