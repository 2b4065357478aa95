/* Stand-in for org.webrtc (the WebRTC Android library with its native code, not served here): only the members that the RTC engine calls; no media flows. */
package org.webrtc;

/** A video source: counts the frames captured while it runs (no encoder here). */
public class VideoSource {
    public boolean running;
    public long framesCaptured;

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                running = success;
            }

            @Override
            public void onCapturerStopped() {
                running = false;
            }

            @Override
            public void onFrameCaptured(VideoFrame frame) {
                if (running) {
                    framesCaptured++;
                }
            }
        };
    }
}
