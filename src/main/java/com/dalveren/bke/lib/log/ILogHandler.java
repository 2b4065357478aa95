/*
 * Sink for finished log records, with one method per severity from verbose to fatal. MLog passes
 * the already prefixed, possibly encrypted text with a null throwable, and never calls the fatal
 * method.
 */
package com.dalveren.bke.lib.log;

import androidx.annotation.NonNull;

public interface ILogHandler {
    void logV(@NonNull String tag, @NonNull final String msg, @NonNull Throwable tr);

    void logD(@NonNull String tag, @NonNull final String msg, @NonNull Throwable tr);

    void logI(@NonNull String tag, @NonNull final String msg, @NonNull Throwable tr);

    void logW(@NonNull String tag, @NonNull final String msg, @NonNull Throwable tr);

    void logE(@NonNull String tag, @NonNull final String msg, @NonNull Throwable tr);

    void logF(@NonNull String tag, @NonNull final String msg, @NonNull Throwable tr);
}
