package com.dalveren.navigator.routing.path;

import com.dalveren.navigator.routing.RouteInfo;

/** What a route answers to: the navigator asks each route's path whether it matches a url. */
public abstract class Path {
    public abstract boolean isMatching(RouteInfo routeInfo);
}
