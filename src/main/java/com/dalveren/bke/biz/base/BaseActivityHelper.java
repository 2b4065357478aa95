package com.dalveren.bke.biz.base;

import android.app.Activity;

import com.dalveren.bke.lib.spi.SPIManager;

/**
 * The shared behaviour that screen implementations fall back on: whether a screen opened before
 * the SDK is ready must close is decided by the base ISeabankActivity service.
 */
public final class BaseActivityHelper {
    private BaseActivityHelper() {
    }

    public static void handleResources(Object impl) {
    }

    public static boolean isNeedFinishOnCreate(ISeabankActivity impl, Activity activity) {
        ISeabankActivity base = SPIManager.get().getService(ISeabankActivity.class);
        return base != null && base != impl && base.isNeedFinishOnCreate(activity);
    }
}
