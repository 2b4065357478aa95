package com.dalveren.sszrtc.video;

import org.webrtc.BitrateDetectorConfiguration;

/** The hardware codec settings that the room's configs give. */
public class HardwareCodecConfig {
    public boolean hardwareEncoderEnabled = true;
    public boolean hardwareDecoderEnabled = true;
    public BitrateDetectorConfiguration bitrateDetectorConfiguration;

    @Override
    public String toString() {
        return "{encoder=" + hardwareEncoderEnabled + ", decoder=" + hardwareDecoderEnabled
                + ", bitrateDetector=" + bitrateDetectorConfiguration + "}";
    }
}
