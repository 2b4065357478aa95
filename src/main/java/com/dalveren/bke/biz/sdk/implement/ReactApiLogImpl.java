/*
 * Routes ReactApi's logging calls to SLog. Each two-argument level maps to the SLog method of the
 * same name, except fatal, which maps to error. The variants that take a Throwable are delegated
 * to ReactApiLogUtils with this logger, so how the throwable is written is decided there.
 */
package com.dalveren.bke.biz.sdk.implement;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.reactframework.api.log.IReactApiLog;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLogUtils;

public class ReactApiLogImpl implements IReactApiLog {
    @Override
    public void v(@NonNull String tag, @NonNull String msg) {
        SLog.v(tag, msg);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String msg) {
        SLog.d(tag, msg);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String msg) {
        SLog.i(tag, msg);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String msg) {
        SLog.w(tag, msg);
    }

    /**
     * Unlike the two-argument form, tag and msg carry no NonNull marking here.
     */
    @Override
    public void w(String tag, String msg, Throwable tr) {
        ReactApiLogUtils.w(this, tag, msg, tr);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String msg) {
        SLog.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        ReactApiLogUtils.e(this, tag, msg, tr);
    }

    @Override
    public void f(@NonNull String tag, @NonNull String msg) {
        // fatal messages are logged at error level
        SLog.e(tag, msg);
    }

    @Override
    public void f(String tag, String msg, Throwable tr) {
        ReactApiLogUtils.f(this, tag, msg, tr);
    }
}
