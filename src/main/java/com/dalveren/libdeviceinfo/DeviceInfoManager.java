package com.dalveren.libdeviceinfo;

import android.content.Context;

/** Reads the device's data for the app; holds the application context that the readers use. */
public class DeviceInfoManager {
    public final Context context;

    public DeviceInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
