package com.dalveren.sdk.modules.ui.navigator;

/**
 * A route url as the SDK's callers write it; the app's navigator resolves it
 * (com.dalveren.navigator.NavigationPath is the same url).
 */
public final class NavigationPath {
    private final String url;

    private NavigationPath(String url) {
        this.url = url;
    }

    public static NavigationPath fromUrl(String url) {
        return new NavigationPath(url);
    }

    /** A native page path: "seabank/user/login" or "n/seabank/user/login". */
    public static NavigationPath fromPath(String path) {
        return new NavigationPath(com.dalveren.navigator.NavigationPath.fromPath(path).getUrl());
    }

    /** A native page by its route name. */
    public static NavigationPath fromName(String name) {
        return new NavigationPath("n/" + name);
    }

    /** A React Native page by its name. */
    public static NavigationPath forRNPage(String name) {
        return new NavigationPath("rn/" + name);
    }

    /** A web page by its address (http or https). */
    public static NavigationPath forWebPage(String url) {
        return new NavigationPath(url);
    }

    public boolean isWebPage() {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public String getUrl() {
        return url;
    }

    public com.dalveren.navigator.NavigationPath toNavigatorPath() {
        return com.dalveren.navigator.NavigationPath.fromUrl(url);
    }

    @Override
    public String toString() {
        return url;
    }
}
