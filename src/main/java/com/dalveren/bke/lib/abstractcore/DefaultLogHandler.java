/*
 * Default logger in which each level offers three forms. The plain two-string form is empty for v,
 * d, i, w and e and goes to Log.wtf for f. The final Throwable and format forms hand this logger
 * and their arguments to LogHandlerHelper. Scene triggers, flushing and upload listeners are final
 * and delegate the same way.
 */
package com.dalveren.bke.lib.abstractcore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.adapter.ILogHandler;
import com.dalveren.bke.lib.abstractcore.adapter.LogHandlerHelper;

class DefaultLogHandler implements ILogHandler {
    /**
     * Java picks this overload for two string arguments even though a varargs form exists, because
     * fixed-arity matches are tried first.
     */
    @Override
    public void v(@NonNull String tag, @NonNull String message) {
        //Nope
    }

    @Override
    public final void v(String tag, String message, Throwable throwable) {
        LogHandlerHelper.verboseWithThrowable(this, tag, message, throwable);
    }

    /**
     * The format string and argument array are forwarded as they are; how they combine is left to
     * LogHandlerHelper.
     */
    @Override
    public final void v(String tag, String format, Object... args) {
        LogHandlerHelper.verboseWithArgs(this, tag, format, args);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String message) {
        //Nope
    }

    @Override
    public final void d(String tag, String message, Throwable throwable) {
        LogHandlerHelper.debugWithThrowable(this, tag, message, throwable);
    }

    @Override
    public final void d(String tag, String format, Object... args) {
        LogHandlerHelper.debugWithArgs(this, tag, format, args);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message) {
        //Nope
    }

    @Override
    public final void i(String tag, String message, Throwable throwable) {
        LogHandlerHelper.infoWithThrowable(this, tag, message, throwable);
    }

    @Override
    public final void i(String tag, String format, Object... args) {
        LogHandlerHelper.infoWithArgs(this, tag, format, args);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message) {
        //Nope
    }

    @Override
    public final void w(String tag, String message, Throwable throwable) {
        LogHandlerHelper.warnWithThrowable(this, tag, message, throwable);
    }

    @Override
    public final void w(String tag, String format, Object... args) {
        LogHandlerHelper.warnWithArgs(this, tag, format, args);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String message) {
        //Nope
    }

    /**
     * A call like e(TAG, msg, exception) binds to this Throwable form rather than the varargs
     * form. fillInStackTrace() still has the static type Throwable, so the error log in setEnvHost
     * lands here too.
     */
    @Override
    public final void e(String tag, String message, Throwable throwable) {
        LogHandlerHelper.errorWithThrowable(this, tag, message, throwable);
    }

    @Override
    public final void e(String tag, String format, Object... args) {
        LogHandlerHelper.errorWithArgs(this, tag, format, args);
    }

    @Override
    public void f(@NonNull String tag, @NonNull String message) {
        // Only the fatal level writes to Android's log in the plain form; Log.wtf records a
        // failure that should never happen.
        Log.wtf(tag, message);
    }

    @Override
    public final void f(String tag, String message, Throwable throwable) {
        LogHandlerHelper.fatalWithThrowable(this, tag, message, throwable);
    }

    @Override
    public final void f(String tag, String format, Object... args) {
        LogHandlerHelper.fatalWithArgs(this, tag, format, args);
    }

    @Override
    public final void triggeredScene(String tag) {
        LogHandlerHelper.triggeredScene(this, tag);
    }

    @Override
    public final void triggeredScene(String tag, long reporterId, long logId) {
        LogHandlerHelper.triggeredScene(this, tag, reporterId, logId);
    }

    @Override
    public final void triggeredScene(String tag, String message) {
        LogHandlerHelper.triggeredScene(this, tag, message);
    }

    /**
     * sync is passed through as given; this class keeps no buffer of its own.
     */
    @Override
    public final void appenderFlush(boolean sync) {
        LogHandlerHelper.appenderFlush(this, sync);
    }

    @Override
    public final void addUploadListener(String msg, UploadListener listener) {
        LogHandlerHelper.addUploadListener(this, msg, listener);
    }
}
