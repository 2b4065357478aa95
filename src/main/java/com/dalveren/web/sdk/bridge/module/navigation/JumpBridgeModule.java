package com.dalveren.web.sdk.bridge.module.navigation;

import android.content.Context;

import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.JumpRequest;

/** The "jump" bridge: a page asks to jump to an app path (a JumpRequest); the app decides how. */
@SuppressWarnings("rawtypes")
public abstract class JumpBridgeModule extends WebBridgeModule {
    public static final String MODULE_NAME = "jump";

    @SuppressWarnings("unchecked")
    protected JumpBridgeModule(Context context) {
        super(context, JumpRequest.class, StatusResponse.class);
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
