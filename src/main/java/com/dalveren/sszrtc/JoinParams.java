package com.dalveren.sszrtc;

/** What a join needs: the room server, the signalling url, the room's token and the peer that joins. */
public class JoinParams {
    public String serverUrl;
    public String signalingUrl;
    public String token;
    public String peerId;
    public int appId;
    public String handlerId;
    public String joinUrl;
    public String customVideoLayouts;
    public String tokenType;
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
        p.handlerId = handlerId;
        p.joinUrl = joinUrl;
        p.customVideoLayouts = customVideoLayouts;
        p.tokenType = tokenType;
        p.publishAudio = publishAudio;
        p.publishVideo = publishVideo;
        p.reconnect = true;
        return p;
    }

    /** Fills the params field by field; the user id is the peer that joins. */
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
            params.appId = appId;
            params.serverUrl = serverUrl;
            params.handlerId = handlerId;
            params.joinUrl = joinUrl;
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
