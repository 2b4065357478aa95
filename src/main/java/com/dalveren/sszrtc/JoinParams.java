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
    public String handlerId;
    public String customVideoLayouts;
    public String tokenType;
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
        p.handlerId = handlerId;
        p.customVideoLayouts = customVideoLayouts;
        p.tokenType = tokenType;
        p.reconnect = true;
        return p;
    }

    /** Fills the params field by field: the join url is the signalling url, the user id the peer. */
    public static class Builder {
        public int appId;
        public String serverUrl;
        public String handlerId;
        public String joinUrl;
        public String customVideoLayouts;
        public String userId;
        public String token;
        public String tokenType;
        public boolean publishAudio = true;
        public boolean publishVideo = true;

        public JoinParams build() {
            JoinParams params = new JoinParams();
            params.appId = String.valueOf(appId);
            params.serverUrl = serverUrl;
            params.signalingUrl = joinUrl;
            params.handlerId = handlerId;
            params.customVideoLayouts = customVideoLayouts;
            params.peerId = userId;
            params.token = token;
            params.tokenType = tokenType;
            params.publishAudio = publishAudio;
            params.publishVideo = publishVideo;
            return params;
        }
    }
}
