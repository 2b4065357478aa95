/* Stand-in for org.webrtc (the WebRTC Android library with its native code, not served here): only the members that the RTC engine calls; no media flows. */
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public boolean hardwareEnabled;
    public BitrateDetectorConfiguration bitrateDetectorConfiguration;

    public DefaultVideoEncoderFactory(EglBase.Context context, boolean enableIntelVp8, boolean enableH264HighProfile) {
    }

    public void enableHardwareVideoEncoder(boolean enable) {
        hardwareEnabled = enable;
    }

    public void setBitrateDetectorConfiguration(BitrateDetectorConfiguration configuration) {
        bitrateDetectorConfiguration = configuration;
    }
}
