package com.dalveren.app.apprl.routes.base;

import com.dalveren.navigator.routing.Route;

/**
 * A route of the app's own features: a path and the screen it opens, as any navigator route.
 */
public abstract class BaseRoute extends Route {
}
