package com.dalveren.sszrtc.srtn.sfu;

import android.content.Context;
import android.os.Handler;

import com.dalveren.sszrtc.JoinParams;
import com.dalveren.sszrtc.hcc.HccClient;
import com.dalveren.sszrtc.helpers.NetworkAlertHelper;
import com.dalveren.sszrtc.monitor.DeviceMonitor;
import com.dalveren.sszrtc.monitor.NetworkMonitor;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

import org.json.JSONObject;
import org.mediasoup.Device;
import org.mediasoup.PeerConnection;
import org.webrtc.VideoSource;

import okhttp3.OkHttpClient;

/**
 * The call's SFU side, run on the engine's work thread (worker). Of what the engine hands in, only
 * the worker is used in this build.
 */
public class SfuClient {
    public final Handler worker;

    public SfuClient(Context context, Handler worker, OkHttpClient httpClient, JoinParams joinParams, Device device,
                     PeerConnection.Options options, JSONObject control, HccClient hccClient, DeviceMonitor deviceMonitor,
                     NetworkMonitor networkMonitor, EventDispatcher eventDispatcher) {
        this.worker = worker;
    }

    public void setVideoSource(VideoSource videoSource) {
    }

    public void setNetworkAlertHelper(NetworkAlertHelper helper) {
    }
}
