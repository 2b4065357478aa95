package com.dalveren.seabanktracker.utils;

import org.jetbrains.annotations.NotNull;

public final class SharedInstance {
    /**
     * Created once when the class initialises; the field is final.
     */
    @NotNull
    public static final SharedInstance instance = new SharedInstance();
}
