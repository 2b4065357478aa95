/*
 * Keeps a process-wide NTP-based clock correction and hands out the corrected time. setConfig or
 * refresh clears the shared client and posts one background refresh through TaskScheduler. That
 * refresh tries the configured hosts in turn, repeating the list up to maxRetries extra times with
 * intervalMs pauses, and publishes the first client whose query succeeds. Until then, or while
 * disabled, syncedTimeMillis returns the plain device clock and syncedTimeString returns an empty
 * string.
 */
package com.dalveren.shpssdkbank.core.helper;

import com.dalveren.shpssdkbank.support.TaskScheduler;
import com.dalveren.shpssdkbank.config.NetworkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

class NtpSyncManager {

    /**
     * Limits passed to queryServer: root delay and dispersion bounds in milliseconds, with
     * TIMEOUT_MS passed as the maximum round trip while the socket timeout comes from
     * config.timeoutMs.
     */
    private static final float MAX_DELAY = 100F; //ms
    private static final float MAX_DISPERSION = 100F;
    private static final int TIMEOUT_MS = 750; //ms
    private static boolean enabled = true;
    /**
     * Volatile, so a client published by the background refresh is seen by readers on other
     * threads; null means no successful sync.
     */
    private static volatile NtpClient client = null;
    private NetworkConfig config;

    private static volatile NtpSyncManager instance = null;
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    public NtpSyncManager() {
    }

    public static long syncedTimeMillis() {
        try {
            final NtpClient ntpClient = client;
            if (ntpClient == null || !enabled) {
                return System.currentTimeMillis();
            }
            // Example: device clock 1000000 with systemOffset -250 returns 999750.
            return System.currentTimeMillis() + ntpClient.getSystemOffset();
        } catch (Throwable ignored) {
        }

        return System.currentTimeMillis();
    }

    public static void setEnabled(boolean enabled) {
        NtpSyncManager.enabled = enabled;
    }

    public static String syncedTimeString() {
        try {
            final NtpClient ntpClient = client;
            if (ntpClient == null || !enabled) {
                return "";
            }
            return "" + (System.currentTimeMillis() + ntpClient.getSystemOffset());
        } catch (Throwable ignored) {
        }
        return "";
    }


    private void scheduleRefresh() {
        // Cleared before a refresh is posted, so callers fall back to the local clock until a query
        // succeeds. If every host fails, it stays that way.
        if (!enabled) {
            client = null;
            return;
        }
        final NetworkConfig cfg = this.config;
        if (cfg == null || cfg.hosts.isEmpty()) {
            client = null;
            return;
        }
        // Only one refresh runs at a time. Calls made during a refresh leave the client alone and
        // post nothing.
        if (refreshing.compareAndSet(false, true)) {
            client = null;
            final NtpSyncManager self = this;
            TaskScheduler.post(() -> self.runRefresh());
        }
    }

    private void runRefresh() {
        // Counts full passes over the host list, so maxRetries 2 gives three passes.
        final int attempts = config.maxRetries + 1;

        retry:
        for (int i = 0; i < attempts; i++) {
            for (String host : config.hosts) {
                try {
                    NtpClient candidate = new NtpClient();
                    candidate.queryServer(host, MAX_DELAY, MAX_DISPERSION, TIMEOUT_MS, config.timeoutMs);
                    client = candidate;
                    // Stop all attempts once a server answered
                    break retry;
                } catch (Throwable ignored) {
                }
            }
            // No pause follows the last pass, and there is none when intervalMs is zero or
            // negative.
            if (i + 1 != attempts && config.intervalMs > 0) {
                try {
                    Thread.sleep(config.intervalMs);
                } catch (Throwable ignored) {
                }
            }
        }
        // Cleared after all passes, whether or not a host answered, so a later scheduleRefresh can
        // post again.
        refreshing.set(false);
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static NtpSyncManager getInstance() {
        if (instance == null) {
            synchronized (NtpSyncManager.class) {
                if (instance == null) {
                    instance = new NtpSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * A refresh already running is not restarted; it reads the config field as it goes.
     */
    public void setConfig(NetworkConfig config) {
        this.config = config;
        scheduleRefresh();
    }

    public void refresh() {
        scheduleRefresh();
    }
}
