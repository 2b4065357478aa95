/* Stand-in for Tencent Mars xlog's Log (com.tencent.mars.xlog, a native logger not served here): called members only, written to the Android log. */
package com.tencent.mars.xlog;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
