package com.dalveren.sszrtc.srtn.peer;

import android.os.Handler;

import com.dalveren.sszrtc.helpers.proto.logstream.PeerLogStream;
import com.dalveren.sszrtc.protoo.SignalingClient;
import com.dalveren.sszrtc.srtn.PublishStream;
import com.dalveren.sszrtc.utils.RtcLog;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;
import com.dalveren.sszrtc.view.RtcVideoView;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/** A remote user of the room: subscribes to what it publishes ("subscribe" requests). */
public class RemotePeer extends Peer {
    private static final String TAG = "RemotePeer";
    public float volume = 1.0f;
    public RtcVideoView videoView;
    public final Set<Long> subscribed = new HashSet<>();

    RemotePeer(String userId, Handler worker, EventDispatcher eventDispatcher, PeerLogStream peerLogStream) {
        super(userId, worker, eventDispatcher, peerLogStream);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** The view that shows this user. */
    public void assignAudioView(RtcVideoView view) {
        videoView = view;
    }

    public void subscribeAll(SignalingClient signalingClient) {
        for (PublishStream stream : publishStreams) {
            if (subscribed.contains(stream.streamId)) {
                continue;
            }
            try {
                signalingClient.request("subscribe", new JSONObject().put("peerId", userId)
                        .put("streamId", stream.streamId), null);
                subscribed.add(stream.streamId);
                peerLogStream.recordData("peerSubscribe", new JSONObject().put("peerId", userId)
                        .put("streamId", stream.streamId).put("mediaKind", stream.mediaKind));
            } catch (Exception e) {
                RtcLog.warn(TAG, "subscribe " + stream.streamId, e);
            }
        }
    }
}
