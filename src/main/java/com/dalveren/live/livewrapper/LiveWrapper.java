package com.dalveren.live.livewrapper;

import android.app.Application;
import android.content.Context;

import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService;

/**
 * The live plugin's shared state: the application, the live SDK's service once LiveInitializer has
 * loaded it, and the plugin's config.
 */
public final class LiveWrapper {
    public static Application application;
    /** The context the live SDK runs in (the application's, set by LiveInitializer.init). */
    public static Context coreContext;
    /** Set once the plugin's LiveServiceInterface is in the service router. */
    public static volatile boolean isServiceRegistered;

    private static volatile LiveStreamingService liveService;
    private static volatile LiveSdkModules sdkModules;
    private static volatile LiveTabConfig liveTabConfig;
    private static final Dependencies DEPENDENCIES = new Dependencies();

    private LiveWrapper() {
    }

    public static Application getApplication() {
        return application;
    }

    public static LiveStreamingService getLiveService() {
        return liveService;
    }

    public static void setLiveService(LiveStreamingService service) {
        liveService = service;
    }

    /** The plugin's modules (config), null before the application is known. */
    public static LiveSdkModules getSdkModules() {
        Application app = application;
        if (app == null) {
            return null;
        }
        LiveSdkModules modules = sdkModules;
        if (modules == null || modules.getContext() != app) {
            modules = new LiveSdkModules(app);
            sdkModules = modules;
        }
        return modules;
    }

    /** The plugin's stored settings; they need the application. */
    public static Dependencies getDependencies() {
        return DEPENDENCIES;
    }

    public static final class Dependencies {
        public LiveTabConfig getLiveTabConfig() {
            LiveTabConfig config = liveTabConfig;
            if (config == null) {
                config = new LiveTabConfig(application);
                liveTabConfig = config;
            }
            return config;
        }
    }

    /** Builds the plugin's modules ahead of their first use. */
    public static void warmUp() {
        getSdkModules();
    }
}
