package com.dalveren.sszrtc.utils;

import org.json.JSONObject;
import org.webrtc.BitrateDetectorConfiguration;

/** Reads the hardware codec settings; the room control and the HCC entry name them differently. */
public final class CodecUtils {
    private CodecUtils() {
    }

    public static boolean isHardwareEncoderEnabled(JSONObject config, boolean fromControl) {
        return config.optBoolean(fromControl ? "encoderEnabled" : "hw_encoder");
    }

    public static boolean isHardwareDecoderEnabled(JSONObject config, boolean fromControl) {
        return config.optBoolean(fromControl ? "decoderEnabled" : "hw_decoder");
    }

    public static void applyBitrateDetectorConfiguration(BitrateDetectorConfiguration configuration, JSONObject config) {
        JSONObject detector = config.optJSONObject("bitrateDetector");
        configuration.enabled = detector != null && detector.optBoolean("enabled");
        configuration.windowMillis = detector == null ? 0 : detector.optInt("windowMillis");
    }
}
