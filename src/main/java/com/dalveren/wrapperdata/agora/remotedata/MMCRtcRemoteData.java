package com.dalveren.wrapperdata.agora.remotedata;

import java.util.HashMap;

/**
 * The remote users' RTC data by uid. Only their network quality reaches it; the measures of their
 * streams stay 0 until something reports them.
 */
public class MMCRtcRemoteData {
    private static class RemoteUser {
        int rxQuality;
        int txQuality;
        int recvNetworkSpeed;
        int audioBitrate;
        int audioSampleRate;
        int audioChannel;
        int videoBitrate;
        int videoFps;
        int videoWidth;
        int videoHeight;
    }

    private final HashMap<Long, RemoteUser> users = new HashMap<>();

    private RemoteUser user(long uid) {
        RemoteUser user = users.get(uid);
        return user != null ? user : new RemoteUser();
    }

    public synchronized void updateNetworkData(long uid, int rxQuality, int txQuality) {
        RemoteUser user = users.get(uid);
        if (user == null) {
            user = new RemoteUser();
            users.put(uid, user);
        }
        user.rxQuality = rxQuality;
        user.txQuality = txQuality;
    }

    /** What all remote users' streams take of the downlink. */
    public synchronized int getRecvNetworkSpeed() {
        int speed = 0;
        for (RemoteUser user : users.values()) {
            speed += user.recvNetworkSpeed;
        }
        return speed;
    }

    public synchronized String getRemoteAudioInfo(long uid) {
        RemoteUser user = user(uid);
        return user.audioBitrate + " | " + user.audioSampleRate + " | " + user.audioChannel;
    }

    public synchronized int getRemoteAudioSendBitrate(long uid) { return user(uid).audioBitrate; }
    public synchronized int getRemoteVideoBitrate(long uid) { return user(uid).videoBitrate; }
    public synchronized int getPlayRemoteVideoFps(long uid) { return user(uid).videoFps; }
    public synchronized int getRemoteVideoWidth(long uid) { return user(uid).videoWidth; }
    public synchronized int getRemoteVideoHeight(long uid) { return user(uid).videoHeight; }

    public synchronized String getRemoteVideoInfo(long uid) {
        RemoteUser user = user(uid);
        return user.videoWidth + " | " + user.videoHeight + " | " + user.videoBitrate;
    }
}
