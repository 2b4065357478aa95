package com.dalveren.sszrtc.hcc;

import android.content.Context;

import com.dalveren.sszrtc.helpers.proto.logstream.RoomLogStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room's hardware compatibility configs (HCC): the "hcc" object of the room configs, whose
 * entries (audio_*, video_hw_codec, audio_device_input) are JSON texts.
 */
public class HccClient {
    public final JSONObject config;

    public HccClient(Context context, RoomLogStream roomLogStream, String appId, String roomConfigs) throws JSONException {
        config = new JSONObject(roomConfigs).optJSONObject("hcc");
        roomLogStream.recordData("roomHccConfigs", new JSONObject().put("appId", appId).put("hcc", config));
    }
}
