package com.dalveren.bke.sz.loguploader.utils;

/** Time stamps of the log-upload requests. */
public final class TimerUtil {
    private TimerUtil() {
    }

    /** The current time in seconds since the epoch, as text. */
    public static String getNowTimeStampStr() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
