package com.dalveren.sszrtc;

/** What a join needs: the signalling server, the room's token and the peer that joins. */
public class JoinParams {
    public String serverUrl;
    public String token;
    public String peerId;
    public int appId;
    public String handlerId;
    public String joinUrl;
    public String customVideoLayouts;
    public String tokenType;
    public boolean publishAudio = true;
    public boolean publishVideo = true;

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
