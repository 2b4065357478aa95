package com.dalveren.shopeexlog.config;

import android.content.Context;

import java.io.File;

/**
 * Settings of the app's file log: where its files are (logDir, names starting with logPrefix),
 * whether lines also go to the console, and whether logging is on. One instance, reached through
 * InstanceHolder (or Holder, the name that the bank plugin uses).
 */
public final class LogConfig {
    /** Version of the log file format. */
    public static int logVersion = 1;

    public Context context;
    public String logDir;
    public String logPrefix = "bke";
    public boolean consoleEnabled;
    private volatile boolean enabled;

    private LogConfig() {
    }

    public static final class InstanceHolder {
        public static final LogConfig INSTANCE = new LogConfig();
    }

    public static final class Holder {
        public static final LogConfig INSTANCE = InstanceHolder.INSTANCE;
    }

    /** The switch of log reporting: on keeps the file log that the uploader gathers. */
    public static final class LogSwitch {
        public static final LogSwitch instance = new LogSwitch();

        public void logReportEnabled(boolean enabled) {
            InstanceHolder.INSTANCE.setEnabled(enabled);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && logDir == null && context != null) {
            logDir = new File(context.getFilesDir(), "xlog").getAbsolutePath();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
