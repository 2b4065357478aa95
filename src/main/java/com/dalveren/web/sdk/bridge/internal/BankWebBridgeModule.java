package com.dalveren.web.sdk.bridge.internal;

import android.content.Context;

/** A bridge module of the bank's web pages; it answers like any WebBridgeModule. */
public abstract class BankWebBridgeModule<I, O> extends WebBridgeModule<I, O> {
    protected BankWebBridgeModule(Context context, Class<I> inputClass, Class<O> outputClass) {
        super(context, inputClass, outputClass);
    }
}
