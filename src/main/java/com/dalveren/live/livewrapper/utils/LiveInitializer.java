package com.dalveren.live.livewrapper.utils;

import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.live.livewrapper.LiveWrapper;
import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService;

/** Starts the live plugin and loads the live SDK's service from the service router. */
public final class LiveInitializer {
    private static volatile boolean prepared;

    private LiveInitializer() {
    }

    public static void init() {
        if (LiveWrapper.coreContext == null) {
            LiveWrapper.coreContext = LiveWrapper.getApplication();
        }
        loadService();
    }

    /** Takes the live SDK's service when the SDK has registered it; stays null otherwise. */
    public static void loadService() {
        if (LiveWrapper.getLiveService() == null) {
            LiveWrapper.setLiveService(ServiceRouter.INSTANCE.get(LiveStreamingService.class));
        }
    }

    /** Readies the loaded service once: its config and modules are built ahead of use. */
    public static synchronized void prepareService() {
        if (prepared || LiveWrapper.getLiveService() == null) {
            return;
        }
        LiveWrapper.warmUp();
        prepared = true;
    }
}
