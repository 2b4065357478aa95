/*
 * Static entry points mirroring ILogHandler's six severities, each taking a handler, tag, message
 * and throwable. Every body is empty, so a call never reaches the handler and has no other effect.
 * Nothing here keeps state.
 */
package com.dalveren.bke.lib.log;

import androidx.annotation.NonNull;

/**
 * 日志反馈
 */
public final class LogSender {
    public static void sendVerboseLog(ILogHandler handler, @NonNull String tag, @NonNull final String msg, @NonNull Throwable tr) {
    }

    public static void sendDebugLog(ILogHandler handler, @NonNull String tag, @NonNull final String msg, @NonNull Throwable tr) {
    }


    public static void sendInfoLog(ILogHandler handler, @NonNull String tag, @NonNull final String msg, @NonNull Throwable tr) {
    }

    public static void sendWarnLog(ILogHandler handler, @NonNull String tag, @NonNull final String msg, @NonNull Throwable tr) {
    }

    public static void sendErrorLog(ILogHandler handler, @NonNull String tag, @NonNull final String msg, @NonNull Throwable tr) {
    }

    public static void sendFatalLog(ILogHandler handler, @NonNull String tag, @NonNull final String msg, @NonNull Throwable tr) {
    }


}
