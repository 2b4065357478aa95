package com.dalveren.app.apprl.routes.base;

import com.dalveren.navigator.routing.Route;

/**
 * A route that opens no screen of its own: getLaunchIntent builds the whole intent.
 */
public abstract class IntentRoute extends Route {
}
