/*
 * Static helpers that turn the richer logging calls of ILogHandler into plain (tag, message) calls
 * on the handler passed in. Traced variants append the throwable's stack trace text to the
 * message, format variants apply String.format only when arguments are present, and the scene,
 * upload and flush helpers have empty bodies. The flagged error helpers pass the flag through to
 * the handler's three-argument e.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import android.util.Log;

import androidx.annotation.NonNull;

public final class LogHelper {

    /**
     * Log.getStackTraceString returns an empty string for a null throwable, so msg is logged
     * alone; otherwise the trace text follows msg with no separator.
     */
    public static void debugWithTrace(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr) {
        input.d(tag, msg + Log.getStackTraceString(tr));
    }

    /**
     * With null or empty args the format is logged verbatim, so text such as "100%" is never
     * parsed and cannot throw; with args {7}, "id=%d" becomes "id=7". A mismatch between format
     * and non-empty args throws from String.format.
     */
    public static void debugFormat(ILogHandler input, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.d(tag, String.format(format, args));
        } else {
            input.d(tag, format);
        }
    }

    public static void errorWithTrace(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr) {
        input.e(tag, msg + Log.getStackTraceString(tr));
    }

    @Deprecated
    public static void errorWithTraceAndFlag(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr, boolean forceMainThread) {
        input.e(tag, msg + Log.getStackTraceString(tr), forceMainThread);
    }

    /**
     * Ignores tag, message and flag, and logs a fixed notice under ILogHandler.TAG through the
     * two-argument e.
     */
    @Deprecated
    public static void forceMainThreadError(ILogHandler input, String tag, String message, boolean forceToMainThread) {
        input.e(ILogHandler.TAG, "force main thread error log not implement");
    }

    public static void errorFormat(ILogHandler input, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.e(tag, String.format(format, args));
        } else {
            input.e(tag, format);
        }
    }

    /**
     * Same null-or-empty args rule as debugFormat; the result goes to the three-argument e, so
     * forceMainThread reaches the handler unchanged.
     */
    @Deprecated
    public static void errorFormatWithFlag(ILogHandler input, boolean forceMainThread, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.e(tag, String.format(format, args), forceMainThread);
        } else {
            input.e(tag, format, forceMainThread);
        }
    }

    public static void wtfWithTrace(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr) {
        input.f(tag, msg + Log.getStackTraceString(tr));
    }

    public static void wtfFormat(ILogHandler input, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.f(tag, String.format(format, args));
        } else {
            input.f(tag, format);
        }
    }

    public static void infoWithTrace(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr) {
        input.i(tag, msg + Log.getStackTraceString(tr));
    }

    public static void infoFormat(ILogHandler input, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.i(tag, String.format(format, args));
        } else {
            input.i(tag, format);
        }
    }

    /**
     * Scene triggers are accepted and dropped; the same holds for the duration and detail variants
     * below.
     */
    public static void triggeredScene(ILogHandler input, String scene) {

    }

    public static void triggeredSceneWithDuration(ILogHandler input, String scene, long startTime, long endTime) {

    }

    public static void triggeredSceneWithDetail(ILogHandler input, String scene, String message) {

    }

    public static void verboseWithTrace(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr) {
        input.v(tag, msg + Log.getStackTraceString(tr));
    }

    public static void verboseFormat(ILogHandler input, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.v(tag, String.format(format, args));
        } else {
            input.v(tag, format);
        }
    }

    public static void warnWithTrace(ILogHandler input, @NonNull String tag, @NonNull String msg, Throwable tr) {
        input.w(tag, msg + Log.getStackTraceString(tr));
    }

    public static void warnFormat(ILogHandler input, String tag, String format, Object... args) {
        if (args != null && args.length > 0) {
            input.w(tag, String.format(format, args));
        } else {
            input.w(tag, format);
        }
    }

    /**
     * Registration is ignored, so the listener is never retained or called.
     */
    public static void addUploadListener(ILogHandler input, String symbol, ILogHandler.UploadListener listener) {

    }

    /**
     * Does nothing, whatever the sync flag.
     */
    public static void appenderFlush(ILogHandler input, boolean sync) {

    }
}
