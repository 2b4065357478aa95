package com.dalveren.web.sdk.bridge.internal;

import android.content.Context;

import java.util.List;

/** A set of bridge modules that is made for each page's context. */
public abstract class WebBridgePackage {
    public abstract List<BridgeModule> createModules(Context context);
}
