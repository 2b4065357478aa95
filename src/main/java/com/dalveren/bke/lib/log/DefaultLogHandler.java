/*
 * Log handler that discards every level except fatal: the verbose, debug, info, warn and error
 * callbacks have empty bodies, and only logF writes anything, via Android's Log.wtf.
 */
package com.dalveren.bke.lib.log;

import android.util.Log;

import androidx.annotation.NonNull;

public class DefaultLogHandler implements ILogHandler {

    /**
     * Empty body, so the tag, message and throwable are dropped; the next four levels behave the
     * same way.
     */
    @Override
    public void logV(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {

    }

    @Override
    public void logD(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {

    }

    @Override
    public void logI(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {

    }

    @Override
    public void logW(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {

    }

    @Override
    public void logE(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {

    }

    @Override
    public void logF(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        // Log.wtf reports a should-never-happen condition and, depending on system settings, may
        // also end the process.
        Log.wtf(tag, message, throwable);
    }

}
