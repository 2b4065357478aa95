package com.dalveren.navigator.routing.path;

/** A path of a route in the app's route table. */
public abstract class RoutePath extends Path {
}
