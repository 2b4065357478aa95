/* Stand-in for org.webrtc (the WebRTC Android library with its native code, not served here): only the members that the RTC engine calls; no media flows. */
package org.webrtc;

/** Receives the native library's log lines. */
public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
