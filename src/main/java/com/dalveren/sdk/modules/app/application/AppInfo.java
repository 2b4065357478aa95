package com.dalveren.sdk.modules.app.application;

/** The host app's id, version, environment (live, uat, test, staging), language and build kind. */
public final class AppInfo {
    public String appId;
    public String appVersion;
    public String env;
    public String language;
    public boolean isInternalBuild;
}
