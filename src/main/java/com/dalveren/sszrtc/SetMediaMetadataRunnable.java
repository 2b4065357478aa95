package com.dalveren.sszrtc;

import android.util.Base64;

import com.dalveren.sszrtc.utils.RtcLog;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends metadata along with the published stream (notification "mediaMetadata", bytes in Base64). */
final class SetMediaMetadataRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final int type;
    private final byte[] uuid;
    private final byte[] data;

    SetMediaMetadataRunnable(RtcEngineSrtn engine, int type, byte[] uuid, byte[] data) {
        this.engine = engine;
        this.type = type;
        this.uuid = uuid;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            JSONObject metadata = new JSONObject().put("type", type)
                    .put("uuid", uuid == null ? null : Base64.encodeToString(uuid, Base64.NO_WRAP))
                    .put("data", Base64.encodeToString(data, Base64.NO_WRAP));
            if (engine.signalingClient == null || !engine.signalingClient.notify("mediaMetadata", metadata)) {
                RtcLog.warn(engine.logTag, "setMediaMetadata, but not joined.", null);
            }
        } catch (JSONException e) {
            RtcLog.warn(engine.logTag, "setMediaMetadata", e);
        }
    }
}
