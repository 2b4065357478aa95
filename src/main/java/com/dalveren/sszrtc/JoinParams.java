package com.dalveren.sszrtc;

/** What a join needs: the signalling server, the room's token and the peer that joins. */
public class JoinParams {
    public String serverUrl;
    public String token;
    public String peerId;
}
