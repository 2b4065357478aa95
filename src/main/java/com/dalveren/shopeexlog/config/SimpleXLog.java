package com.dalveren.shopeexlog.config;

/** The xlog's short log calls, without a throwable. */
public final class SimpleXLog {
    private SimpleXLog() {
    }

    public static void debug(String tag, String message) {
        XLog.debug(tag, message, null);
    }

    public static void info(String tag, String message) {
        XLog.info(tag, message, null);
    }

    public static void error(String tag, String message) {
        XLog.error(tag, message, null);
    }
}
