package com.dalveren.app.asm.fix.loadlibrary;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinkerInstance;

/**
 * The fallback for native libraries that System.loadLibrary can't load: when on, callers load them
 * through ReLinker, which unpacks them from the APK.
 */
public final class LoadLibraryFixHelper {
    private static final String TAG = "LoadLibraryFix";

    public static volatile boolean enabled = false;
    public static volatile ReLinkerInstance reLinker;

    private LoadLibraryFixHelper() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Makes ReLinker's steps show in the log for the load that follows. */
    public static void prepare(Context context) {
        ReLinkerInstance linker = reLinker;
        if (linker != null && context != null) {
            linker.log(message -> Log.i(TAG, context.getPackageName() + ": " + message));
        }
    }
}
