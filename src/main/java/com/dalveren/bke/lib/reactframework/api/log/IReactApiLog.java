package com.dalveren.bke.lib.reactframework.api.log;

import androidx.annotation.NonNull;

/**
 * The log sink of the React framework layer; the host sets it with ReactApiLog.setLogImpl.
 */
public interface IReactApiLog {
    void v(@NonNull String tag, @NonNull String msg);
    void d(@NonNull String tag, @NonNull String msg);
    void i(@NonNull String tag, @NonNull String msg);
    void w(@NonNull String tag, @NonNull String msg);
    void w(String tag, String msg, Throwable tr);
    void e(@NonNull String tag, @NonNull String msg);
    void e(String tag, String msg, Throwable tr);
    void f(@NonNull String tag, @NonNull String msg);
    void f(String tag, String msg, Throwable tr);
}
