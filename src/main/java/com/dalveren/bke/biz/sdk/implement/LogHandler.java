/*
 * Implements two logging interfaces in one class and sends each call to one of three back ends.
 * Plain tag-and-message calls at each level go straight to SLog, and f writes at error level
 * there. Calls that take a module with format arguments, a Throwable or an error flag go to the
 * matching LogHelper static method, along with this handler. The logX methods that take a
 * Throwable go directly to XLog, and flushing, triggered-scene reports and upload listeners also
 * go through LogHelper.
 */
package com.dalveren.bke.biz.sdk.implement;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.adapter.LogHelper;
import com.dalveren.bke.lib.log.ILogHandler;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.shopeexlog.config.XLog;

/**
 * Both interfaces are named ILogHandler, so the adapter one is written fully qualified; one
 * instance serves both roles.
 */
public class LogHandler implements ILogHandler, com.dalveren.bke.lib.abstractcore.adapter.ILogHandler {
    // region appenders
    @Override
    public void appenderFlush(boolean isSync) {
        LogHelper.appenderFlush(this, isSync);
    }
    // endregion
    // region verbose
    @Override
    public void v(String tag, String module, Object... args) {
        // The varargs overloads of v, w, i, e, d and f all leave formatting to LogHelper and pass
        // tag and module through unchanged.
        LogHelper.verboseFormat(this, tag, module, args);
    }

    @Override
    public void v(@NonNull String tag, @NonNull String message) {
        SLog.v(tag, message);
    }

    @Override
    public void v(String tag, String module, Throwable t) {
        LogHelper.verboseWithTrace(this, tag, module, t);
    }

    @Override
    public void logV(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        XLog.verbose(tag, message, throwable);
    }

    // endregion
    // region warn
    @Override
    public void w(@NonNull String tag, @NonNull String message) {
        SLog.w(tag, message);
    }

    @Override
    public void w(String tag, String module, Throwable t) {
        LogHelper.warnWithTrace(this, tag, module, t);
    }

    @Override
    public void w(String tag, String module, Object... args) {
        LogHelper.warnFormat(this, tag, module, args);
    }

    @Override
    public void logW(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        XLog.warn(tag, message, throwable);
    }

    // endregion
    // region info
    @Override
    public void i(@NonNull String tag, @NonNull String message) {
        SLog.i(tag, message);
    }

    @Override
    public void i(String tag, String module, Throwable t) {
        LogHelper.infoWithTrace(this, tag, module, t);
    }

    @Override
    public void i(String tag, String module, Object... args) {
        LogHelper.infoFormat(this, tag, module, args);
    }

    @Override
    public void logI(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        XLog.info(tag, message, throwable);
    }

    // endregion
    // region error
    @Override
    public void e(@NonNull String tag, @NonNull String message) {
        SLog.e(tag, message);
    }

    /**
     * A leading boolean selects LogHelper's flag-and-format variant; the other e overloads are
     * told apart by argument types and positions.
     */
    @Override
    public void e(boolean isError, String tag, String module, Object... args) {
        LogHelper.errorFormatWithFlag(this, isError, tag, module, args);
    }

    @Override
    public void e(String tag, String module, Object... args) {
        LogHelper.errorFormat(this, tag, module, args);
    }

    @Override
    public void e(String tag, String module, Throwable t, boolean isError) {
        LogHelper.errorWithTraceAndFlag(this, tag, module, t, isError);
    }

    /**
     * A call whose third argument is a Throwable binds here rather than to the varargs e, because
     * Java prefers a match without varargs.
     */
    @Override
    public void e(String tag, String module, Throwable t) {
        LogHelper.errorWithTrace(this, tag, module, t);
    }

    @Override
    public void logE(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        XLog.error(tag, message, throwable);
    }

    /**
     * A call with two strings and a boolean binds here rather than to the varargs e, for the same
     * reason, so a lone boolean format argument never reaches errorFormat this way.
     */
    @Override
    public void e(String key, String tag, boolean isError) {
        LogHelper.forceMainThreadError(this, key, tag, isError);
    }

    // endregion
    @Override
    public void triggeredScene(String key) {
        // The three triggeredScene overloads choose their LogHelper variant by arguments: the key
        // alone, the key with start and end timestamps, or the key with extra text.
        LogHelper.triggeredScene(this, key);
    }

    @Override
    public void triggeredScene(String key, long startTs, long endTs) {
        LogHelper.triggeredSceneWithDuration(this, key, startTs, endTs);
    }

    @Override
    public void triggeredScene(final String key, final String extra) {
        LogHelper.triggeredSceneWithDetail(this, key, extra);
    }

    // debug
    @Override
    public void d(@NonNull String tag, @NonNull String message) {
        // Each of the debug overloads goes to the same kind of target as the other levels: SLog
        // for plain messages, LogHelper for trace and format forms, XLog for logD.
        SLog.d(tag, message);
    }

    @Override
    public void d(String tag, String module, Throwable t) {
        LogHelper.debugWithTrace(this, tag, module, t);
    }

    @Override
    public void d(String tag, String module, Object... args) {
        LogHelper.debugFormat(this, tag, module, args);
    }

    @Override
    public void logD(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        XLog.debug(tag, message, throwable);
    }

    // fatal
    @Override
    public void f(@NonNull String tag, @NonNull String message) {
        // A plain fatal message is written at error level through SLog; the format and Throwable
        // forms go to LogHelper's wtf methods.
        SLog.e(tag, message);
    }

    @Override
    public void f(String tag, String module, Object... args) {
        LogHelper.wtfFormat(this, tag, module, args);
    }

    @Override
    public void f(String tag, String module, Throwable t) {
        LogHelper.wtfWithTrace(this, tag, module, t);
    }

    @Override
    public void logF(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        // unimplemented
    }

    @Override
    public void addUploadListener(String tag, com.dalveren.bke.lib.abstractcore.adapter.ILogHandler.UploadListener uploadListener) {
        // The listener is registered with LogHelper under the given tag, with this handler passed
        // along.
        LogHelper.addUploadListener(this, tag, uploadListener);
    }
}
