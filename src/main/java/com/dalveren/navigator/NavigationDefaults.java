package com.dalveren.navigator;

/** Defaults of a push that an intent carries. */
public final class NavigationDefaults {
    /** The push data when the intent has none: no params. */
    public static final String DEFAULT_PUSH_DATA = "{}";

    private NavigationDefaults() {
    }
}
