/* Stand-in for org.mediasoup (the mediasoup client for Android with its native code, not served here): only the members that the RTC engine calls; no media transports. */
package org.mediasoup;

public class Logger {
    public enum LogLevel { LOG_NONE, LOG_ERROR, LOG_WARN, LOG_DEBUG, LOG_TRACE }

    /** Receives the client's log lines. */
    public interface LogHandler {
        void onLog(LogLevel level, String tag, String message);
    }

    static LogHandler handler;
    static LogLevel level = LogLevel.LOG_NONE;

    public static void setHandler(LogHandler logHandler) {
        handler = logHandler;
    }

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }
}
