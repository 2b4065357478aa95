package com.dalveren.sszrtc.srtn.peer;

import android.os.Handler;

import com.dalveren.sszrtc.helpers.proto.logstream.PeerLogStream;
import com.dalveren.sszrtc.protoo.SignalingClient;
import com.dalveren.sszrtc.srtn.PublishStream;
import com.dalveren.sszrtc.srtn.sfu.SfuClient;
import com.dalveren.sszrtc.utils.RtcLog;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;

/**
 * The local user in the room: publishes its audio and video with "publish" requests, mutes them
 * with "mutePublishStream" and tells the server its encoder settings. Local user events: 100/200
 * audio/video published, 102/103 and 202/203 muted/unmuted (sent by the engine).
 */
public class LocalPeer extends Peer {
    private static final String TAG = "LocalPeer";
    private final SignalingClient signalingClient;
    private final SfuClient sfuClient;

    public LocalPeer(SignalingClient signalingClient, String peerId, Handler worker, SfuClient sfuClient,
                     EventDispatcher eventDispatcher, PeerLogStream peerLogStream) {
        super(peerId, worker, eventDispatcher, peerLogStream);
        this.signalingClient = signalingClient;
        this.sfuClient = sfuClient;
    }

    void publish(String mediaKind, MediaStreamTrack track, boolean muted, boolean notify) {
        try {
            track.setEnabled(!muted);
            String res = signalingClient.request("publish", new JSONObject().put("mediaKind", mediaKind)
                    .put("trackId", track.id()).put("muted", muted), null);
            PublishStream stream = new PublishStream(userId, new JSONObject(res).optLong("id"), mediaKind);
            stream.muted = muted;
            addPublishStream(stream);
            peerLogStream.recordData("peerPublish", new JSONObject(res).put("mediaKind", mediaKind));
            if (notify) {
                eventDispatcher.onLocalUserEvent("audio".equals(mediaKind) ? 100 : 200);
            }
        } catch (Exception e) {
            RtcLog.warn(TAG, "publish " + mediaKind, e);
            eventDispatcher.onLocalUserEvent("audio".equals(mediaKind) ? 101 : 201);
        }
    }

    /** Mutes a published stream; a stream not published yet is published in that state. */
    public void setMuted(String mediaKind, boolean muted) {
        PublishStream stream = findStream(mediaKind);
        if (stream == null || stream.muted == muted) {
            return;
        }
        try {
            signalingClient.request("mutePublishStream", new JSONObject().put("id", stream.streamId)
                    .put("muted", muted), null);
            stream.muted = muted;
        } catch (Exception e) {
            RtcLog.warn(TAG, "mute " + mediaKind, e);
        }
    }

    public void applyEncoderConfig(VideoEncoderConfiguration configuration) {
        if (!signalingClient.notify("encoderConfig", toJson(configuration))) {
            RtcLog.warn(TAG, "applyEncoderConfig, signalling not open", null);
        }
    }

    private static JSONObject toJson(VideoEncoderConfiguration configuration) {
        try {
            return configuration.toJson();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
