package com.dalveren.shopeenetwork.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs the start, end and failure of each call of a handler's clients, when its logging is on.
 */
public final class OkHttpEventListenerFactory implements EventListener.Factory {
    private final OkHttpCallHandler handler;

    public OkHttpEventListenerFactory(OkHttpCallHandler handler) {
        this.handler = handler;
    }

    @Override
    public EventListener create(Call call) {
        return new EventListener() {
            @Override
            public void callStart(Call call) {
                log("Call started " + call.request().url());
            }

            @Override
            public void callEnd(Call call) {
                log("Call ended " + call.request().url());
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                log("Call failed " + call.request().url() + ": " + ioe);
            }
        };
    }

    private void log(String message) {
        if (handler.settings.enabled) {
            OkHttpUtils.log(handler.settings.logger, message);
        }
    }
}
