/*
 * Loads native libraries at most once per process, tracking successful names in a static set
 * guarded by the synchronized method. System.loadLibrary is tried first. On any Throwable it
 * retries through ReLinker with the application context and the version string last passed to
 * setVersion.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.HashSet;
import java.util.Set;

public class SoUtils {

    private static final String TAG = "SoUtils";

    private static final Set<String> soLoadedSet = new HashSet<>();
    /**
     * Empty until setVersion is called, and passed as-is to ReLinker.
     */
    private static String version = "";

    /**
     * 加载 so 库，已加载成功的不再重复加载；System.loadLibrary 失败时尝试 ReLinker
     */
    public static synchronized void loadSoLibrary(String libName) {
        if (TextUtils.isEmpty(libName)) {
            AdapterCore.getLogHandler().e(TAG, "Empty library name");
            return;
        }

        if (soLoadedSet.contains(libName)) {
            return;
        }

        // Failed loads are not added to the set, so a later call with the same name tries again.
        boolean isSuccess = false;
        try {
            System.loadLibrary(libName);
            isSuccess = true;
        } catch (Throwable t) {
            AdapterCore.getLogHandler().e(TAG, "load library failed" + t);
            Context context = AppProxy.getInstance().getContext();

            if (context != null) {
                try {
                    ReLinker.loadLibrary(AppProxy.getInstance().getContext(), libName, version, null);
                    isSuccess = true;
                } catch (Exception ex) {
                    AdapterCore.getLogHandler().e(TAG, "ReLinker.loadLibrary exception " + ex);
                }
            } else {
                AdapterCore.getLogHandler().e(TAG, "empty context");
            }
        }
        
        if (isSuccess) {
            soLoadedSet.add(libName);
        }
    }

    public static void setVersion(String ver) {
        version = ver;
    }
}
