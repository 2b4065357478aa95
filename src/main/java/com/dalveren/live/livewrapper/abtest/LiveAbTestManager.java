package com.dalveren.live.livewrapper.abtest;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live plugin's A/B experiments, by experiment key: init takes up the variants stored in the
 * app's experiment store, and the post-launch fetch (AbTestFetchCallable) refreshes them.
 */
public final class LiveAbTestManager {
    /** The experiments the plugin reads. */
    static final String[] KEYS = {"live_pre_request"};

    /** Set when the post-launch fetch was started, so it runs once a process. */
    public static volatile boolean isFetchStarted;

    private static volatile Map<String, String> variants;

    private LiveAbTestManager() {
    }

    public static synchronized void init() {
        if (variants == null) {
            variants = new ConcurrentHashMap<>(AbTestFetchCallable.INSTANCE.call());
        }
    }

    static void update(Map<String, String> fetched) {
        init();
        variants.putAll(fetched);
    }

    static Map<String, String> getVariants() {
        Map<String, String> current = variants;
        return current == null ? Collections.<String, String>emptyMap() : current;
    }

    /** True when this client is in the live tab pre-request group (variant "1"). */
    public static boolean isPreRequestEnabled() {
        return "1".equals(getVariants().get("live_pre_request"));
    }
}
