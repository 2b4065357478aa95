package com.dalveren.web.sdk.bridge.module.navigation;

import android.content.Context;

import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateAppPathRequest;

/** The "navigateAppPath" bridge: a page asks to open an app path (a NavigateAppPathRequest). */
@SuppressWarnings("rawtypes")
public abstract class NavigateAppPathBridgeModule extends WebBridgeModule {
    public static final String MODULE_NAME = "navigateAppPath";

    @SuppressWarnings("unchecked")
    protected NavigateAppPathBridgeModule(Context context) {
        super(context, NavigateAppPathRequest.class, StatusResponse.class);
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
