/*
 * Adapts the ILogHandler contract by routing the traced and formatted overloads through LogHelper,
 * which builds the final string and calls back into this object's plain two-argument methods. Of
 * those, d, e, i, v and w have empty bodies and f(tag, msg) forwards to Log.wtf, so as written
 * only the f family produces Android log output. Upload listeners, flushing and scene triggers go
 * to LogHelper methods whose bodies are empty.
 */
package com.dalveren.bke.lib.abstractcore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.adapter.ILogHandler;
import com.dalveren.bke.lib.abstractcore.adapter.LogHelper;

/**
 * BkLib Log 适配器类
 */
class LogHandlerAdapter implements ILogHandler {
    /**
     * Passes this adapter as the handler; the LogHelper target discards both the symbol and the
     * listener.
     */
    @Override
    public void addUploadListener(String symbol, UploadListener listener) { LogHelper.addUploadListener(this, symbol, listener); }

    @Override
    public void appenderFlush(boolean async) {
        LogHelper.appenderFlush(this, async);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String msg) {

    }

    @Override
    public void e(@NonNull String tag, @NonNull String msg) {

    }

    /**
     * LogHelper appends the stack trace directly after msg, then calls f(tag, msg) below, which
     * hands it to Log.wtf.
     */
    @Override
    public void f(String tag, String msg, Throwable tr) {
        LogHelper.wtfWithTrace(this, tag, msg, tr);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String msg) {

    }

    @Override
    public void triggeredScene(String scene) {
        LogHelper.triggeredScene(this, scene);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String msg) {

    }

    @Override
    public void w(@NonNull String tag, @NonNull String msg) {

    }

    /**
     * LogHelper appends the stack trace and calls d(tag, msg), whose body here is empty, so
     * nothing is written.
     */
    @Override
    public void d(String tag, String msg, Throwable tr) {
        LogHelper.debugWithTrace(this, tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        LogHelper.errorWithTrace(this, tag, msg, tr);
    }

    @Override
    public void f(String tag, String format, Object... args) {
        LogHelper.wtfFormat(this, tag, format, args);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        LogHelper.infoWithTrace(this, tag, msg, tr);
    }

    @Override
    public void triggeredScene(String scene, long startTime, long endTime) {
        LogHelper.triggeredSceneWithDuration(this, scene, startTime, endTime);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        LogHelper.verboseWithTrace(this, tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        LogHelper.warnWithTrace(this, tag, msg, tr);
    }

    @Override
    public void d(String tag, String format, Object... args) {
        LogHelper.debugFormat(this, tag, format, args);
    }

    /**
     * LogHelper appends the trace and calls e(tag, message, forceToMainThread), which in turn
     * replaces the text with a fixed notice and ends in the empty e(tag, msg).
     */
    @Override
    public void e(String tag, String msg, Throwable tr, boolean forceMainThread) {
        LogHelper.errorWithTraceAndFlag(this, tag, msg, tr, forceMainThread);
    }

    /**
     * The only path from this adapter to Android's log; both other f overloads end here once
     * LogHelper has built the message.
     */
    @Override
    public void f(@NonNull String tag, @NonNull String msg) {
        Log.wtf(tag, msg);
    }

    @Override
    public void i(String tag, String format, Object... args) {
        LogHelper.infoFormat(this, tag, format, args);
    }

    @Override
    public void triggeredScene(String scene, String message) {
        LogHelper.triggeredSceneWithDetail(this, scene, message);
    }

    @Override
    public void v(String tag, String format, Object... args) {
        LogHelper.verboseFormat(this, tag, format, args);
    }

    @Override
    public void w(String tag, String format, Object... args) {
        LogHelper.warnFormat(this, tag, format, args);
    }

    @Override
    public void e(String tag, String message, boolean forceToMainThread) {
        LogHelper.forceMainThreadError(this, tag, message, forceToMainThread);
    }

    @Override
    public void e(String tag, String format, Object... args) {
        LogHelper.errorFormat(this, tag, format, args);
    }

    @Override
    public void e(boolean forceToMainThread, String tag, String format, Object... args) {
        LogHelper.errorFormatWithFlag(this, forceToMainThread, tag, format, args);
    }
}
