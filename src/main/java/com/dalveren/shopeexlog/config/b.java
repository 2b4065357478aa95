package com.dalveren.shopeexlog.config;

/** The xlog's short log calls (the code names this class by its shrunk name): d debug, g and j info, f error. */
public final class b {
    private b() {
    }

    public static void d(String tag, String message) {
        XLog.debug(tag, message, null);
    }

    public static void g(String tag, String message) {
        XLog.info(tag, message, null);
    }

    public static void j(String tag, String message) {
        XLog.info(tag, message, null);
    }

    public static void f(String tag, String message) {
        XLog.error(tag, message, null);
    }
}
