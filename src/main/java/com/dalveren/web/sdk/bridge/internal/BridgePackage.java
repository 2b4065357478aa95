package com.dalveren.web.sdk.bridge.internal;

import java.util.List;

/** A set of bridge modules, made for one page's activity. */
public abstract class BridgePackage {
    public abstract List<BridgeModule> getModules();
}
