/*
 * Adapts the library's own back-button callback to React Native's DefaultHardwareBackBtnHandler,
 * so one object can be handed to the framework while each call is forwarded to the wrapped
 * handler.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.callbacks;

import androidx.annotation.NonNull;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDefaultHardwareBackBtnHandler;

public class DefaultHardwareBackBtnHandlerImpl implements IDefaultHardwareBackBtnHandler, DefaultHardwareBackBtnHandler {

    private final IDefaultHardwareBackBtnHandler mHandler;

    public DefaultHardwareBackBtnHandlerImpl(@NonNull IDefaultHardwareBackBtnHandler handler) {
        mHandler = handler;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        mHandler.invokeDefaultOnBackPressed();
    }
}
