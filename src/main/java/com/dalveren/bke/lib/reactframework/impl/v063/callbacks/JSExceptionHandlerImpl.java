/*
 * Passes JavaScript exceptions reported through React Native's JSExceptionHandler to the
 * library-side handler given at construction, without catching, logging or changing them.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.callbacks;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.JSExceptionHandler;
import com.dalveren.bke.lib.reactframework.api.callbacks.IJSExceptionHandler;

public class JSExceptionHandlerImpl implements IJSExceptionHandler, JSExceptionHandler {

    private final IJSExceptionHandler mHandler;

    public JSExceptionHandlerImpl(@NonNull IJSExceptionHandler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public void handleException(Exception e) {
        mHandler.handleException(e);
    }
}
