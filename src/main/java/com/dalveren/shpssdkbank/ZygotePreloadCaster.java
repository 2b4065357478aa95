package com.dalveren.shpssdkbank;

import android.annotation.TargetApi;
import android.app.ZygotePreload;
import android.os.Build;

/** Casts a peer instance to android.app.ZygotePreload (API 29). */
@TargetApi(Build.VERSION_CODES.Q)
final class ZygotePreloadCaster {
    private ZygotePreloadCaster() {
    }

    static ZygotePreload castToZygotePreload(Object peer) {
        return (ZygotePreload) peer;
    }
}
