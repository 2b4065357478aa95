package com.dalveren.navigator.routing;

/** A route written against the navigator module; the same as Route. */
public abstract class NavigatorRoute extends Route {
}
