package com.dalveren.sszrtc.video;

import org.json.JSONException;
import org.json.JSONObject;

/** The video encoder's settings for the published stream. */
public class VideoEncoderConfiguration {
    public CodecType codecType = CodecType.Auto;
    /** 0 disabled, 1 maintain framerate, 2 maintain resolution, 3 balanced. */
    public int degradationPreference = 3;
    /** Whether the encoder follows the network's bitrate. */
    public boolean adaptive;

    public VideoEncoderConfiguration() {
    }

    public VideoEncoderConfiguration(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public void setDegradationPreference(int degradationPreference) {
        this.degradationPreference = degradationPreference;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("codecType", codecType.name()).put("adaptive", adaptive)
                .put("degradationPreference", degradationPreference);
    }

    @Override
    public String toString() {
        return "{codecType=" + codecType + ", adaptive=" + adaptive + ", degradationPreference=" + degradationPreference + "}";
    }
}
