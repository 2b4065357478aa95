package com.dalveren.navigator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a push goes: a route url ("n/NAME", "rn/@module/PAGE", "/n/NAME?a=1") that the route
 * table resolves, or an Activity class that is opened directly.
 */
public final class NavigationPath implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(activityClass == null ? null : activityClass.getName());
    }

    public static final Creator<NavigationPath> CREATOR = new Creator<NavigationPath>() {
        @Override
        public NavigationPath createFromParcel(Parcel in) {
            String url = in.readString();
            String type = in.readString();
            try {
                return new NavigationPath(url, type == null ? null : Class.forName(type));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public NavigationPath[] newArray(int size) {
            return new NavigationPath[size];
        }
    };
}
