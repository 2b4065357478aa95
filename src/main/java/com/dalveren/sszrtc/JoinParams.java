package com.dalveren.sszrtc;

/** What a join needs: the room server, the signalling url, the room's token and the peer that joins. */
public class JoinParams {
    public String serverUrl;
    public String signalingUrl;
    public String token;
    public String peerId;
    public String appId;
    public boolean publishAudio = true;
    public boolean publishVideo = true;
    boolean reconnect;

    /** Whether this join reconnects a call that was joined before. */
    public boolean isReconnect() {
        return reconnect;
    }

    /** The same join, marked as a reconnect. */
    JoinParams asReconnect() {
        JoinParams p = new JoinParams();
        p.serverUrl = serverUrl;
        p.signalingUrl = signalingUrl;
        p.token = token;
        p.peerId = peerId;
        p.appId = appId;
        p.publishAudio = publishAudio;
        p.publishVideo = publishVideo;
        p.reconnect = true;
        return p;
    }
}
