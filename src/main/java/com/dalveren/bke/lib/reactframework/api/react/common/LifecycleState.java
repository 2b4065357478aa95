package com.dalveren.bke.lib.reactframework.api.react.common;

/**
 * The lifecycle state of a React host, whatever the React Native version.
 */
public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
