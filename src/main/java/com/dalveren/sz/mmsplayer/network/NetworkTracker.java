package com.dalveren.sz.mmsplayer.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Follows the loads of tracked urls: a listener per url (live and video kept apart) hears when its load ends. */
public final class NetworkTracker {
    public interface Listener {
        void onLoaded(String url, long cachedBytes);
    }

    private static final Map<String, Listener> listeners = new ConcurrentHashMap<>();

    private NetworkTracker() {
    }

    private static String key(String url, boolean isLive) {
        return (isLive ? "live:" : "vod:") + url;
    }

    public static void startTracking(String url, boolean isLive, Listener listener) {
        if (url != null && listener != null) listeners.put(key(url, isLive), listener);
    }

    public static void stopTracking(String url, boolean isLive) {
        if (url != null) listeners.remove(key(url, isLive));
    }

    /** A video url's load ended with cachedBytes in the cache. */
    public static void onLoaded(String url, long cachedBytes) {
        Listener listener = url == null ? null : listeners.get(key(url, false));
        if (listener != null) listener.onLoaded(url, cachedBytes);
    }
}
