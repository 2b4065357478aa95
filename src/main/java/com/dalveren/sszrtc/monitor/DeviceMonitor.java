package com.dalveren.sszrtc.monitor;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device that the engine runs on, as the room's monitor config asks for it. */
public class DeviceMonitor {
    public JSONObject config;

    public DeviceMonitor(Context context) {
    }

    public JSONObject getDeviceInfo() throws JSONException {
        return new JSONObject().put("model", Build.MODEL).put("sdkInt", Build.VERSION.SDK_INT)
                .put("cpuCores", Runtime.getRuntime().availableProcessors());
    }
}
