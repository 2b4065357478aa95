/* Stand-in for org.webrtc (the WebRTC Android library with its native code, not served here): only the members that the RTC engine calls; no media flows. */
package org.webrtc;

/** How the hardware encoder watches its output bitrate. */
public class BitrateDetectorConfiguration {
    public boolean enabled;
    public int windowMillis;

    @Override
    public String toString() {
        return "{enabled=" + enabled + ", windowMillis=" + windowMillis + "}";
    }
}
