package com.dalveren.seabanktracker;

import com.dalveren.seabanktracker.config.ConfigManager2;
import com.dalveren.seabanktracker.deviceInfo.DeviceFingerprint;
import com.dalveren.seabanktracker.eventhandler.EventConfig;
import com.dalveren.seabanktracker.eventhandler.EventDispatcher2;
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

/**
 * Process-wide holder of the tracker's shared components. Each field stays null until something
 * creates it, and creation through this holder happens only while enabled is true.
 */
public final class TrackerHolder {

    /**
     * Gates every lazy creation done through this holder. While it is false, callers get null
     * instead of a new instance.
     */
    public static boolean enabled;
    public static ApiClient apiClient = null;
    public static PeriodicFlusher flusher = null;
    public static ConfigManager2 config = null;
    public static SessionManager sessionManager = null;
    public static DeviceFingerprint deviceInfo = null;
    public static EventStore eventUploader = null;
    public static EventDispatcher2 eventDispatcher = null;
    public static UserPathTracker userPath = null;
    public static UtilsHelpers sessionTracker = null;
    public static StrategyRegistry strategy = null;
    public static EventConfig eventConfig = null;
    public static CacheCursorMapper eventCache = null;
    public static JsonUtils jsonUtils = null;
    public static PrefsHolder fileHelper = null;
    public static EventSink eventSink = null;
    public static ThreadExecutors executorManager = null;
    @NotNull
    public static final TrackerHolder INSTANCE = new TrackerHolder();

    // Created lazily; unavailable while the tracker is disabled.
    public final DeviceFingerprint getDeviceInfo() {
        // Checked before the null test, so an instance created earlier is also hidden once enabled
        // turns false.
        if (!enabled) {
            return null;
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceFingerprint();
        }
        return deviceInfo;
    }

    // Created lazily; unavailable while the tracker is disabled.
    public final SessionManager getSessionManager() {
        // Same rule as getDeviceInfo: while disabled this returns null even if a SessionManager
        // already exists.
        if (!enabled) {
            return null;
        }
        if (sessionManager == null) {
            sessionManager = new SessionManager();
        }
        return sessionManager;
    }
}
