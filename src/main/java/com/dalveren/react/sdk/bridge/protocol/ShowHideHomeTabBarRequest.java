package com.dalveren.react.sdk.bridge.protocol;

/** A React page's request to show or hide home's bottom tab bar, animated over the given time. */
public class ShowHideHomeTabBarRequest {
    public boolean shouldShow;
    public long animationDurationInMilliSec;
}
