package com.dalveren.app.infra.tracker.infra.tracker;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.libdeviceinfo.DeviceInfoManager;

/** The app's DeviceInfoManager, made on first use. */
public final class DeviceInfoHolder {
    private static volatile DeviceInfoManager manager;

    private DeviceInfoHolder() {
    }

    public static DeviceInfoManager getDeviceInfoManager() {
        if (manager == null) {
            synchronized (DeviceInfoHolder.class) {
                if (manager == null) {
                    manager = new DeviceInfoManager(ShopeeApplication.get());
                }
            }
        }
        return manager;
    }
}
