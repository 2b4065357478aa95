package com.dalveren.live.livewrapper.bridge.web;

import android.app.Activity;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

/** The live SDK's functions for web pages (the "liveStreaming" bridge module). */
public class LiveWebBridgeModule extends BridgeModule {
    public static final String NAME = "liveStreaming";

    private final Activity activity;

    public LiveWebBridgeModule(Activity activity) {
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
