/* Stand-in for org.mediasoup (the mediasoup client for Android with its native code, not served here): only the members that the RTC engine calls; no media transports. */
package org.mediasoup;

import android.content.Context;

import org.webrtc.Loggable;
import org.webrtc.Logging;

public class MediasoupClient {
    public static void initialize(Context context, String fieldTrials, Loggable loggable, Logging.Severity severity) {
        if (loggable != null) {
            loggable.onLogMessage("mediasoup client initialized without native media", Logging.Severity.LS_INFO, "MediasoupClient");
        }
    }
}
