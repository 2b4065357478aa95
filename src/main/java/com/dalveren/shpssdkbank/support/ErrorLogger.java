package com.dalveren.shpssdkbank.support;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's state and error record: the last reason code of each category (1 init state, 2 native
 * library, 16 token, 32 binder service, 128 facade), the status bits reported per category, and
 * the timeouts that ParcelData configures. Each entry is also written to the debug log.
 */
public final class ErrorLogger {
    /** The SDK version that getSdkVersion reports. */
    private static final String LOG_VERSION = "1.0.0";

    public enum ReasonCodes {
        DEFAULT, INITIAL, NOT_INIT, INITING, INIT, READY, ERROR, CLEARED, NATIVE_LIB_MISSING
    }

    private static final Map<Integer, ReasonCodes> reasons = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> statusBits = new ConcurrentHashMap<>();
    private static final long[] timeouts = new long[4];
    private static volatile long startElapsed = SystemClock.elapsedRealtime();

    private ErrorLogger() {
    }

    private static void record(String what, int category, ReasonCodes reason) {
        if (reason != null) {
            reasons.put(category, reason);
        }
        AppLogger.logDebug(what + " " + category + " " + reason);
    }

    /** Starts the clock that elapsedTime reads and records the facade's reason. */
    public static void configure(int category, ReasonCodes reason) {
        startElapsed = SystemClock.elapsedRealtime();
        record("configure", category, reason);
    }

    public static synchronized void configureTimeouts(long value, int a, int b, int c) {
        timeouts[0] = value;
        timeouts[1] = a;
        timeouts[2] = b;
        timeouts[3] = c;
    }

    /** Milliseconds since configure (or since the class was loaded). */
    public static long elapsedTime() {
        return SystemClock.elapsedRealtime() - startElapsed;
    }

    /** Sets (set true) or clears bit {@code index} of the category's status. */
    public static synchronized void reportStatus(int category, int index, boolean set) {
        int bits = statusBits.containsKey(category) ? statusBits.get(category) : 0;
        bits = set ? (bits | (1 << index)) : (bits & ~(1 << index));
        statusBits.put(category, bits);
        AppLogger.logDebug("status " + category + " " + Integer.toBinaryString(bits));
    }

    public static void logStateTransition(int category, ReasonCodes state) {
        record("state", category, state);
    }

    public static void report(int category, ReasonCodes reason) {
        record("report", category, reason);
    }

    public static void setReason(int category, ReasonCodes reason) {
        record("reason", category, reason);
    }

    public static void recordState(int category, ReasonCodes reason) {
        record("record", category, reason);
    }

    public static void logCode(int category, ReasonCodes reason) {
        record("code", category, reason);
    }

    public static void reportReason(int category, ReasonCodes reason) {
        record("cleared", category, reason);
    }

    /** Forgets every recorded reason and status bit. */
    public static void resetErrors() {
        reasons.clear();
        statusBits.clear();
    }

    public static String getLogVersion() {
        return LOG_VERSION;
    }
}
