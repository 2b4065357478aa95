package com.dalveren.libdeviceinfo.common.v1;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The device's data, read when made. Apps get no hardware addresses from Android (6.0 on answers
 * 02:00:00:00:00:00 to every app), so the two MAC fields hold that value.
 */
public class DeviceInfo {
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    public final String deviceName;
    public final String androidId;
    public final String bluetoothMacAddress = HIDDEN_MAC;
    public final String brand = Build.BRAND;
    public final long buildTime = Build.TIME;
    public final String hardware = Build.HARDWARE;
    public final String macAddress = HIDDEN_MAC;
    public final String manufacturer = Build.MANUFACTURER;
    public final String model = Build.MODEL;
    public final String product = Build.PRODUCT;
    public final int screenHeight;
    public final int screenWidth;
    public final long totalMemory;
    public final long totalStorage;

    public DeviceInfo(Context context) {
        deviceName = Build.DEVICE;
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(memory);
        }
        totalMemory = memory.totalMem;
        totalStorage = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
