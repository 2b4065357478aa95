package com.dalveren.sszrtc.audio;

import org.json.JSONObject;

/** The audio encoder's settings for the published stream. */
public class AudioEncoderConfiguration {
    public JSONObject toJson() {
        return new JSONObject();
    }
}
