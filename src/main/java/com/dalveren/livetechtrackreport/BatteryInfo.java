package com.dalveren.livetechtrackreport;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.dalveren.app.application.AppContextHolder;

/** The device's battery level for the live tech reports. */
public final class BatteryInfo {
    private BatteryInfo() {
    }

    /** The charge in percent, -1 when the system tells none. */
    public static int getBatteryLevel() {
        Context context = AppContextHolder.get();
        if (context == null) {
            return -1;
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
