package com.dalveren.shopeenetwork.common;

/**
 * Whether the network layer logs, and where to.
 */
public final class LogConfig {
    public final boolean enabled;
    public final Logger logger;

    public LogConfig(boolean enabled, Logger logger) {
        this.enabled = enabled;
        this.logger = logger;
    }

    public interface Logger {
        void log(String message);
    }
}
