package com.dalveren.bke.biz.user.util;

import android.os.Environment;
import android.os.StatFs;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.File;

/**
 * Writes the free and total space of the app's data storage to the log, so that a facial check
 * that fails for want of room can be told apart.
 */
public final class StorageUtils {
    private static final String TAG = "StorageUtils";

    private StorageUtils() {
    }

    public static void recordStorageState() {
        try {
            File dir = AppProxy.getInstance().getContext() != null
                    ? AppProxy.getInstance().getContext().getFilesDir() : Environment.getDataDirectory();
            StatFs stat = new StatFs(dir.getAbsolutePath());
            AdapterCore.getLogHandler().d(TAG, "storage free:" + stat.getAvailableBytes() + " total:" + stat.getTotalBytes());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "storage state unknown: " + e.getMessage());
        }
    }
}
