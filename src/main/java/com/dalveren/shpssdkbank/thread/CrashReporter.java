/*
 * Process-wide uncaught-exception handler that forwards each uncaught throwable, with its thread,
 * to one optional listener.
 */
package com.dalveren.shpssdkbank.thread;

import androidx.annotation.NonNull;

import com.dalveren.shpssdkbank.util.HexCodec;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "uuuvwuuwu";
    private CrashListener listener;

    private CrashReporter() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE on first access to Holder, giving one lazily created
     * instance without locking.
     */
    public static final class Holder {
        private static final CrashReporter INSTANCE = new CrashReporter();

        private Holder() {
        }

        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }
    public static CrashReporter getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        if (listener != null) {
            listener.onUncaughtException(t, e);
        }
        HexCodec.xorHexDecode("031B161700111E03320E161006011F1919", "vuuvuvvww");
        e.toString();
    }

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setListener(CrashListener listener) {
        this.listener = listener;
    }

    public interface CrashListener {
        void onUncaughtException(Thread thread, Throwable th);
    }
}
