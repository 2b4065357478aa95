package com.dalveren.bke.lib.abstractcore.adapter;

import androidx.annotation.NonNull;

/**
 * The log sink that the bank library writes through (AdapterCore.getLogHandler()).
 */
public interface ILogHandler {
    String TAG = "ILogHandler";

    /** Told when a log file of the given symbol has been uploaded. */
    interface UploadListener {
    }

    void v(@NonNull String tag, @NonNull String msg);
    void v(String tag, String msg, Throwable tr);
    void v(String tag, String format, Object... args);

    void d(@NonNull String tag, @NonNull String msg);
    void d(String tag, String msg, Throwable tr);
    void d(String tag, String format, Object... args);

    void i(@NonNull String tag, @NonNull String msg);
    void i(String tag, String msg, Throwable tr);
    void i(String tag, String format, Object... args);

    void w(@NonNull String tag, @NonNull String msg);
    void w(String tag, String msg, Throwable tr);
    void w(String tag, String format, Object... args);

    void e(@NonNull String tag, @NonNull String msg);
    void e(String tag, String msg, Throwable tr);
    void e(String tag, String format, Object... args);

    default void e(String tag, String msg, Throwable tr, boolean forceMainThread) {
        LogHelper.errorWithTraceAndFlag(this, tag, msg, tr, forceMainThread);
    }

    default void e(String tag, String message, boolean forceToMainThread) {
        LogHelper.forceMainThreadError(this, tag, message, forceToMainThread);
    }

    default void e(boolean forceToMainThread, String tag, String format, Object... args) {
        LogHelper.errorFormatWithFlag(this, forceToMainThread, tag, format, args);
    }

    void f(@NonNull String tag, @NonNull String msg);
    void f(String tag, String msg, Throwable tr);
    void f(String tag, String format, Object... args);

    void triggeredScene(String scene);
    void triggeredScene(String scene, long startTime, long endTime);
    void triggeredScene(String scene, String message);

    void appenderFlush(boolean sync);
    void addUploadListener(String symbol, UploadListener listener);
}
