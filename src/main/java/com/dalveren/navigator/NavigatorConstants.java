package com.dalveren.navigator;

/** Values that the navigator puts into results. */
public final class NavigatorConstants {
    /** The result of a page that was closed without data. */
    public static final String NO_RESULT = "NO_RESULT";

    private NavigatorConstants() {
    }
}
