package com.dalveren.shpssdkbank;

import android.annotation.TargetApi;
import android.app.ZygotePreload;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/** Runs a peer's doPreload (android.app.ZygotePreload, API 29). */
@TargetApi(Build.VERSION_CODES.Q)
final class ZygotePreloadInvoker {
    private ZygotePreloadInvoker() {
    }

    static void preloadApplication(ZygotePreload peer, ApplicationInfo appInfo) {
        peer.doPreload(appInfo);
    }
}
