package com.dalveren.sszrtc.helpers.proto;

import android.content.Context;
import android.os.Handler;

import com.dalveren.sszrtc.JoinParams;
import com.dalveren.sszrtc.monitor.DeviceMonitor;
import com.dalveren.sszrtc.mtr.MTR;
import com.dalveren.sszrtc.utils.RtcLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Collects the traceroute's probes and logs them as one report per stats interval and at the end. */
public class TracerouteReporter implements MTR.Observer {
    private static final String TAG = "TracerouteReporter";
    private final JoinParams joinParams;
    private final DeviceMonitor deviceMonitor;
    private final Handler workHandler;
    private long statsIntervalMillis;
    private long lastReport;
    private JSONArray probes = new JSONArray();

    public TracerouteReporter(Context context, JoinParams joinParams, DeviceMonitor deviceMonitor, Handler workHandler) {
        this.joinParams = joinParams;
        this.deviceMonitor = deviceMonitor;
        this.workHandler = workHandler;
    }

    public void setStatsIntervalMillis(long statsIntervalMillis) {
        this.statsIntervalMillis = statsIntervalMillis;
    }

    @Override
    public void onProbe(String host, String address, int cycle, long rttMillis, boolean reachable) {
        workHandler.post(() -> {
            try {
                probes.put(new JSONObject().put("address", address).put("cycle", cycle)
                        .put("rtt", rttMillis).put("reachable", reachable));
            } catch (JSONException ignored) {
                // plain values
            }
            if (System.currentTimeMillis() - lastReport >= statsIntervalMillis) {
                report(host);
            }
        });
    }

    @Override
    public void onFinished(String host) {
        workHandler.post(() -> report(host));
    }

    private void report(String host) {
        lastReport = System.currentTimeMillis();
        try {
            RtcLog.info(TAG, new JSONObject().put("peerId", joinParams.peerId).put("host", host)
                    .put("device", deviceMonitor.getDeviceInfo()).put("probes", probes).toString());
        } catch (JSONException e) {
            RtcLog.warn(TAG, "report", e);
        }
        probes = new JSONArray();
    }
}
