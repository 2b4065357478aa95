package com.dalveren.sszrtc.interfaces;

/** Receives the RTC engine's log lines (RtcEngine.setLogHandler). */
public interface LogHandler {
    void handleLog(int level, String tag, String msg, Throwable tr);
}
