package com.dalveren.web.sdk.bridge.internal;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.Unit;

/**
 * A bridge module whose call data is read (Gson) into an I and whose answer is an O: onBridgeCalled
 * gets the I; the answer goes to getWebPromise() or sendResponse.
 */
public abstract class WebBridgeModule<I, O> extends BridgeModule {
    private static final Gson GSON = new Gson();

    private final Class<I> inputClass;
    private final Class<O> outputClass;
    private WebPromise<O> webPromise;

    protected WebBridgeModule(Context context, Class<I> inputClass, Class<O> outputClass) {
        super(context);
        this.inputClass = inputClass;
        this.outputClass = outputClass;
    }

    public abstract void onBridgeCalled(I input);

    public WebPromise<O> getWebPromise() {
        return webPromise;
    }

    public void sendResponse(O response) {
        if (webPromise != null) {
            webPromise.resolve(response);
        }
    }

    public Class<O> getOutputClass() {
        return outputClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(String data, WebPromise<Object> promise) {
        webPromise = (WebPromise<O>) (WebPromise<?>) promise;
        onBridgeCalled(readInput(data));
    }

    @SuppressWarnings("unchecked")
    private I readInput(String data) {
        if (inputClass == null || inputClass == Void.class) {
            return null;
        }
        if (inputClass == Unit.class) {
            return (I) Unit.INSTANCE;
        }
        if (inputClass == String.class) {
            return (I) data;
        }
        return data == null ? null : GSON.fromJson(data, inputClass);
    }
}
