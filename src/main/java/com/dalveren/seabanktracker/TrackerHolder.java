/*
 * Keeps one shared instance of each tracker component in public static fields, gated by the
 * enabled flag. Each gated getter returns null while enabled is false; otherwise it builds its
 * component on the first call and hands back the same object after that. EventDispatcher,
 * PeriodicFlusher and EventSender read and assign these same fields directly, using the same
 * enabled check, so an instance created there is the one later getters return. The session tracker
 * and user path are held only through plain setters and getters, with no enabled check.
 */
package com.dalveren.seabanktracker;

import com.dalveren.seabanktracker.config.ConfigManager;
import com.dalveren.seabanktracker.deviceInfo.DeviceFingerprint;
import com.dalveren.seabanktracker.eventhandler.EventConfig;
import com.dalveren.seabanktracker.eventhandler.EventDispatcher;
import com.dalveren.seabanktracker.eventhandler.EventSink;
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher;
import com.dalveren.seabanktracker.eventhandler.EventStore;
import com.dalveren.seabanktracker.eventhandler.cache.CacheCursorMapper;
import com.dalveren.seabanktracker.manager.SessionManager;
import com.dalveren.seabanktracker.manager.ThreadExecutors;
import com.dalveren.seabanktracker.strategy.StrategyRegistry;
import com.dalveren.seabanktracker.userpath.UserPathTracker;
import com.dalveren.seabanktracker.utils.ApiClient;
import com.dalveren.seabanktracker.utils.JsonUtils;
import com.dalveren.seabanktracker.utils.PrefsHolder;
import com.dalveren.seabanktracker.utils.UtilsHelpers;

import org.jetbrains.annotations.NotNull;

public final class TrackerHolder {

    /**
     * Starts false, so every gated getter returns null until code outside this class sets it.
     * Clearing it later hides instances already built but does not drop them: setting it true
     * again returns the same objects.
     */
    public static boolean enabled;
    /**
     * Public and mutable, so any class may replace a component. apiClient, flusher, config and
     * eventConfig have no getter here and are reachable only through their fields.
     */
    public static ApiClient apiClient = null;
    public static PeriodicFlusher flusher = null;
    public static ConfigManager config = null;
    public static SessionManager sessionManager = null;
    public static DeviceFingerprint deviceInfo = null;
    public static EventStore eventStore = null;
    public static EventDispatcher eventDispatcher = null;
    public static UserPathTracker userPath = null;
    public static UtilsHelpers sessionTracker = null;
    public static StrategyRegistry strategy = null;
    public static EventConfig eventConfig = null;
    public static CacheCursorMapper cacheCursorMapper = null;
    public static JsonUtils jsonUtils = null;
    public static PrefsHolder prefsHolder = null;
    public static EventSink eventSink = null;
    public static ThreadExecutors executorManager = null;
    /**
     * All state is static, so this instance carries none of its own.
     */
    @NotNull
    public static final TrackerHolder INSTANCE = new TrackerHolder();

    // Created lazily; unavailable while the tracker is disabled.
    public static DeviceFingerprint getDeviceInfo() {
        // Tested before the null check, so a disabled tracker never constructs a
        // DeviceFingerprint, even on the first call.
        if (!enabled) {
            return null;
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceFingerprint();
        }
        return deviceInfo;
    }

    // Created lazily; unavailable while the tracker is disabled.
    public static SessionManager getSessionManager() {
        if (!enabled) {
            return null;
        }
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }
    public static boolean isEnabled() {
        return enabled;
    }

    public static JsonUtils getJsonUtils() {
        if (!enabled) return null;
        if (jsonUtils == null) jsonUtils = new JsonUtils();
        return jsonUtils;
    }

    public static EventSink getEventSink() {
        if (!enabled) return null;
        if (eventSink == null) eventSink = new EventSink();
        return eventSink;
    }

    public static StrategyRegistry getStrategy() {
        if (!enabled) return null;
        if (strategy == null) strategy = new StrategyRegistry();
        return strategy;
    }

    public static EventStore getEventStore() {
        if (!enabled) return null;
        if (eventStore == null) eventStore = new EventStore();
        return eventStore;
    }

    public static ThreadExecutors getExecutorManager() {
        if (!enabled) return null;
        if (executorManager == null) executorManager = new ThreadExecutors();
        return executorManager;
    }

    public static EventDispatcher getEventDispatcher() {
        if (!enabled) return null;
        if (eventDispatcher == null) eventDispatcher = new EventDispatcher();
        return eventDispatcher;
    }

    public static CacheCursorMapper getCacheCursorMapper() {
        if (!enabled) return null;
        if (cacheCursorMapper == null) cacheCursorMapper = new CacheCursorMapper();
        return cacheCursorMapper;
    }

    public static PrefsHolder getPrefsHolder() {
        if (!enabled) return null;
        if (prefsHolder == null) prefsHolder = new PrefsHolder();
        return prefsHolder;
    }

    /**
     * Not gated by enabled: it returns whatever setSessionTracker stored, or null until then, even
     * while the tracker is disabled.
     */
    public static UtilsHelpers getSessionTracker() {
        return sessionTracker;
    }

    public static void setSessionTracker(UtilsHelpers tracker) {
        sessionTracker = tracker;
    }

    /**
     * Ungated like getSessionTracker; it returns null until setUserPath is called.
     */
    public static UserPathTracker getUserPath() {
        return userPath;
    }

    public static void setUserPath(UserPathTracker tracker) {
        userPath = tracker;
    }
}
