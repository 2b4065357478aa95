package com.dalveren.navigator.routing;

/** A route of the app's own or of a provider (ApprlRouteProvider). */
public abstract class Route extends ApprlRoute {
}
