package com.dalveren.shpssdkbank;

import android.annotation.TargetApi;
import android.app.ZygotePreload;
import android.os.Build;

/** Names android.app.ZygotePreload (API 29) outside ZygoteAppPreloader's own code. */
@TargetApi(Build.VERSION_CODES.Q)
final class ZygotePreloadClassProvider {
    private ZygotePreloadClassProvider() {
    }

    static Class<?> getZygotePreloadClass() {
        return ZygotePreload.class;
    }
}
