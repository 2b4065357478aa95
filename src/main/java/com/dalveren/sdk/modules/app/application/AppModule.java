package com.dalveren.sdk.modules.app.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/** The host app's info as the SDK hands it to plugins. */
public final class AppModule {
    /** The environment the app runs in: the system property app.env, else "live". */
    public static final String ENV_PROPERTY = "app.env";

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public AppInfo getAppInfo() {
        AppInfo info = new AppInfo();
        info.appId = context.getPackageName();
        info.env = System.getProperty(ENV_PROPERTY, "live");
        info.isInternalBuild = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        info.language = Locale.getDefault().getLanguage();
        try {
            info.appVersion = context.getPackageManager().getPackageInfo(info.appId, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.appVersion = "";
        }
        return info;
    }
}
