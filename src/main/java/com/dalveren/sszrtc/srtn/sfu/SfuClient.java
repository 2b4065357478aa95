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

/** The call's SFU side: the loaded mediasoup device, the room's control and the source it sends. */
public class SfuClient {
    public final Handler worker;
    public final Device device;
    public final JSONObject control;
    public VideoSource videoSource;
    public NetworkAlertHelper networkAlertHelper;

    public SfuClient(Context context, Handler worker, OkHttpClient httpClient, JoinParams joinParams, Device device,
                     PeerConnection.Options options, JSONObject control, HccClient hccClient, DeviceMonitor deviceMonitor,
                     NetworkMonitor networkMonitor, EventDispatcher eventDispatcher) {
        this.worker = worker;
        this.device = device;
        this.control = control;
    }

    public void setVideoSource(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    public void setNetworkAlertHelper(NetworkAlertHelper helper) {
        this.networkAlertHelper = helper;
    }
}
