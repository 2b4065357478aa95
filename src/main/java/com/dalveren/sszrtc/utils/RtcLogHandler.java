package com.dalveren.sszrtc.utils;

import org.mediasoup.Logger;
import org.webrtc.Loggable;
import org.webrtc.Logging;

/** Takes the log lines of mediasoup and webrtc into the engine's log. */
public class RtcLogHandler implements Logger.LogHandler, Loggable {
    @Override
    public void onLog(Logger.LogLevel level, String tag, String message) {
        if (level == Logger.LogLevel.LOG_ERROR) {
            RtcLog.error(tag, message, null);
        } else if (level == Logger.LogLevel.LOG_WARN) {
            RtcLog.warn(tag, message, null);
        } else {
            RtcLog.debug(tag, message, null);
        }
    }

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        onLog(severity == Logging.Severity.LS_ERROR ? Logger.LogLevel.LOG_ERROR
                : severity == Logging.Severity.LS_WARNING ? Logger.LogLevel.LOG_WARN : Logger.LogLevel.LOG_DEBUG, tag, message);
    }
}
