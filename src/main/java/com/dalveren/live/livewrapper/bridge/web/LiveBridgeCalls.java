package com.dalveren.live.livewrapper.bridge.web;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.dalveren.live.livewrapper.LiveWrapper;
import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService;
import com.dalveren.live.livewrapper.utils.LiveInitializer;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

/** Hands a live bridge call to the live SDK; without the SDK the page gets error -1. */
final class LiveBridgeCalls {
    private LiveBridgeCalls() {
    }

    static void call(Activity activity, String module, String data, WebPromise<Object> promise) {
        LiveInitializer.loadService();
        LiveStreamingService service = LiveWrapper.getLiveService();
        if (service == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error", -1);
            error.addProperty("errorMessage", "live service not loaded");
            promise.resolve(error);
            return;
        }
        service.onWebBridgeCall(activity, module, data, promise);
    }
}
