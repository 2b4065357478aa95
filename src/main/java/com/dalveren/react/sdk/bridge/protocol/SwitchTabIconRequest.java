package com.dalveren.react.sdk.bridge.protocol;

/** A React page's request to switch the icon of a bottom tab; a null icon switches it back. */
public class SwitchTabIconRequest {
    public String tab;
    public String iconUrl;
}
