package com.dalveren.navigator;

/**
 * Where a push goes: a route url ("n/NAME", "rn/@module/PAGE", "/n/NAME?a=1") that the route
 * table resolves, or an Activity class that is opened directly.
 */
public final class NavigationPath {
    private final String url;
    private final Class<?> activityClass;

    private NavigationPath(String url, Class<?> activityClass) {
        this.url = url;
        this.activityClass = activityClass;
    }

    public static NavigationPath fromUrl(String url) {
        return new NavigationPath(url, null);
    }

    public static NavigationPath of(String url) {
        return fromUrl(url);
    }

    public static NavigationPath from(String url) {
        return fromUrl(url);
    }

    /** A native path: "seabank/user/login" gives "n/seabank/user/login"; "n/..." and "rn/..." stay. */
    public static NavigationPath fromPath(String path) {
        if (path == null) {
            return fromUrl(null);
        }
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.startsWith("n/") || p.startsWith("rn/")) {
            return fromUrl(p);
        }
        return fromUrl("n/" + p);
    }

    public static NavigationPath fromClass(Class<?> activityClass) {
        return new NavigationPath(null, activityClass);
    }

    public String getUrl() {
        return url;
    }

    public boolean hasUrl() {
        return url != null && !url.isEmpty();
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    @Override
    public String toString() {
        return hasUrl() ? url : String.valueOf(activityClass);
    }
}
