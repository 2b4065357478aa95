package com.dalveren.live.livewrapper.bridge.web;

import android.app.Activity;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

/** The live SDK's page functions for web pages shown inside live (the "liveStreamingPage" bridge module). */
public class LiveWebPageBridgeModule extends BridgeModule {
    public static final String NAME = "liveStreamingPage";

    private final Activity activity;

    public LiveWebPageBridgeModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getModuleName() {
        return NAME;
    }

    @Override
    public void invoke(String data, WebPromise<Object> promise) {
        LiveBridgeCalls.call(activity, NAME, data, promise);
    }
}
