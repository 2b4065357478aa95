package com.dalveren.live.livestreaming.util.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Keeps the device's battery level (percent) and charging state from ACTION_BATTERY_CHANGED. */
public class BatteryReceiver extends BroadcastReceiver {
    private static volatile int level = -1;
    private static volatile boolean charging;

    @Override
    public void onReceive(Context context, Intent intent) {
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        level = raw < 0 || scale <= 0 ? -1 : raw * 100 / scale;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The last level in percent, -1 before the first broadcast. */
    public static int getLevel() {
        return level;
    }

    public static boolean isCharging() {
        return charging;
    }
}
