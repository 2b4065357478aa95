package com.dalveren.base.route;

import com.dalveren.navigator.routing.ApprlRoute;

import java.util.List;

/** A provider whose routes go into the navigator's route table. */
public interface ApprlRouteProvider {
    List<ApprlRoute> provideApprlRoutes();
}
