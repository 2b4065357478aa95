package com.dalveren.tracking.util;

import android.util.Log;

/**
 * android.util.Log with a minimum level; errors are always written.
 */
public final class LogUtil {
  private static volatile int logLevel = Log.INFO;
  private static final Logger DEFAULT = new Logger("data_tracking");

  private LogUtil() {
  }

  public static void setLogLevel(int level) {
    logLevel = level;
  }

  public static Logger tag(String tag) {
    return new Logger(tag);
  }

  public static void error(Throwable t) {
    DEFAULT.error(t);
  }

  public static void error(Throwable t, String format, Object... args) {
    Log.e(DEFAULT.tag, String.format(format, args), t);
  }

  public static final class Logger {
    private final String tag;

    Logger(String tag) {
      this.tag = tag;
    }

    public void debug(String format, Object... args) {
      if (logLevel <= Log.DEBUG) Log.d(tag, String.format(format, args));
    }

    public void info(String format, Object... args) {
      if (logLevel <= Log.INFO) Log.i(tag, String.format(format, args));
    }

    public void error(Throwable t) {
      Log.e(tag, String.valueOf(t), t);
    }
  }
}
