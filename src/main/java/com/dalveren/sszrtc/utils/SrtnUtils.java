package com.dalveren.sszrtc.utils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;

/** The room server's JSON and the control settings that its room configs carry. */
public final class SrtnUtils {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private SrtnUtils() {
    }

    /** The "control" object of the room configs, or null. */
    public static JSONObject getControl(String roomConfigs) throws JSONException {
        return new JSONObject(roomConfigs).optJSONObject("control");
    }

    public static JSONObject getPeerAdvanced(JSONObject control) {
        return control == null ? null : control.optJSONObject("peerAdvanced");
    }

    public static boolean isAdvancedFeatureEnabled(JSONObject control) {
        return control == null || control.optBoolean("advancedFeature", true);
    }

    public static int getMaxRetryCount(JSONObject control) {
        return control == null ? 4 : control.optInt("maxRetryCount", 4);
    }

    public static int getSignalingRetryMaxCount(JSONObject control) {
        return control == null ? 3 : control.optInt("signalingRetryMaxCount", 3);
    }

    public static long getSignalingRetryTimeoutMillis(JSONObject control) {
        return control == null ? 5000L : control.optLong("signalingRetryTimeoutMillis", 5000L);
    }

    public static JSONObject getMonitorConfig(JSONObject control) {
        return control == null ? null : control.optJSONObject("monitor");
    }

    public static long getStatsIntervalMillis(JSONObject control) {
        return control == null ? 2000L : control.optLong("statsIntervalMillis", 2000L);
    }

    public static JSONObject getMtrConfig(JSONObject control) {
        return control == null ? null : control.optJSONObject("mtr");
    }
}
