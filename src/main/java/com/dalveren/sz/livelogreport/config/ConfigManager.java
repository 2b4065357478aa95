/*
 * Provides a lazily created singleton that holds player config data and declares native calls into
 * the mmcxlog library. ensureLibraryLoaded checks the library before each native call that is
 * wrapped here. It loads the library under the class lock and caches success in a volatile flag. A
 * failed load leaves the flag false, so the next call tries again. When loading fails, fetchConfig
 * returns an empty string and updateConfigBody does nothing.
 */
package com.dalveren.sz.livelogreport.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;
import com.dalveren.app.application.AppContextHolder;
import com.dalveren.app.asm.fix.loadlibrary.LoadLibraryFixHelper;
import com.dalveren.app.util.ContextHelper;
import com.dalveren.sz.livelogreport.config.model.CorePlayerConfigData;

public class ConfigManager {
    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that read
     * it outside the lock.
     */
    public static volatile ConfigManager instance;
    public static volatile boolean libraryLoaded = false;
    public CorePlayerConfigData playerConfig = new CorePlayerConfigData();

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("LogNotTimber")
    public static void loadNativeLibrary() {
        try {
            // Tries the system loader first. Only when the load fix is enabled does it retry
            // through a shared ReLinker created on first need, using the unwrapped app context. A
            // MissingLibraryException is rethrown as UnsatisfiedLinkError.
            System.loadLibrary("mmcxlog");
        } catch (Throwable throwable) {
            // Falls back to ReLinker when the system loader fails and the fix is enabled.
            if (!LoadLibraryFixHelper.isEnabled()) {
                throw throwable;
            }
            if (LoadLibraryFixHelper.reLinker == null) {
                LoadLibraryFixHelper.reLinker = ReLinker.recursively();
            }
            Context context = ContextHelper.unwrap(AppContextHolder.get());
            if (context == null) {
                context = AppContextHolder.get();
            }
            LoadLibraryFixHelper.prepare(context);
            try {
                LoadLibraryFixHelper.reLinker.loadLibrary(context, "mmcxlog");
            } catch (MissingLibraryException missing) {
                throw new UnsatisfiedLinkError(missing.getLocalizedMessage());
            }
        }
    }
    
    public static boolean ensureLibraryLoaded() {
        // Fast path that takes no lock once loaded; the second check inside the lock keeps two
        // threads from both loading.
        if (libraryLoaded) {
            return true;
        }

        synchronized (ConfigManager.class) {
            if (libraryLoaded) {
                return true;
            }

            try {
                loadNativeLibrary();
                libraryLoaded = true;
            } catch (Throwable throwable) {
                // A failed attempt is not cached, so each later call retries the load under the
                // lock.
                libraryLoaded = false;
            }
            return libraryLoaded;
        }
    }

    private native void updateNetSpeed(int value);
    private native void onNetChanged();
    private native String getConfigBody();
    private static native void setConfigBody(String json);
    private native String getMd5String();

    private native String fetchUrl(String url, int nType);
    private native String fetchUrlV2(String platForm, String buildid, String languageid, int dfid, int bizid, int reportLevel, int sdkType, String sessionId);

    public final String fetchConfig(String platForm, String buildid, String languageid, int dfid, int bizid, int reportLevel, int sdkType, String sessionId) {
        // Stays empty if the library can't be loaded or the native call throws; otherwise the
        // native result is returned as is.
        String body = "";
        try {
            if(ensureLibraryLoaded()) {
                body = fetchUrlV2(platForm, buildid, languageid, dfid, bizid, reportLevel, sdkType, sessionId);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return body;
    }

    /**
     * Static, so it needs no getInstance call first; it is silently skipped when the library is
     * unavailable.
     */
    public static void updateConfigBody(String json) {
        if(ensureLibraryLoaded()) {
            setConfigBody(json);
        }
    }
}
