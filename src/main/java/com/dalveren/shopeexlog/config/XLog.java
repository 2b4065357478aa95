package com.dalveren.shopeexlog.config;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's file log: each line goes to the Android log and, while LogConfig is enabled, to the
 * day's file logDir/<logPrefix>_yyyyMMdd.xlog that the log uploader gathers.
 */
public final class XLog {
    private XLog() {
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        write(Log.VERBOSE, "V", tag, message, throwable);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        write(Log.DEBUG, "D", tag, message, throwable);
    }

    public static void info(String tag, String message, Throwable throwable) {
        write(Log.INFO, "I", tag, message, throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        write(Log.WARN, "W", tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        write(Log.ERROR, "E", tag, message, throwable);
    }

    public static void debug(String tag, String message) {
        debug(tag, message, null);
    }

    public static void info(String tag, String message) {
        info(tag, message, null);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    private static synchronized void write(int priority, String level, String tag, String message, Throwable throwable) {
        String text = throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable);
        LogConfig config = LogConfig.InstanceHolder.INSTANCE;
        if (config.consoleEnabled || !config.isEnabled()) {
            Log.println(priority, tag, text);
        }
        if (!config.isEnabled() || config.logDir == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(config.logDir);
        dir.mkdirs();
        File file = new File(dir, config.logPrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                    + ' ' + level + '/' + tag + ": " + text + '\n');
        } catch (IOException e) {
            Log.w("XLog", "cannot write " + file, e);
        }
    }
}
