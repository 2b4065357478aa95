package com.dalveren.sszrtc.srtn.peer;

import org.webrtc.VideoTrack;

/** Publishes the local video track on the local peer's worker. */
public class PublishVideoRunnable implements Runnable {
    private final LocalPeer localPeer;
    private final VideoTrack track;
    private final boolean muted;
    private final boolean notify;

    public PublishVideoRunnable(LocalPeer localPeer, VideoTrack track, boolean muted, boolean notify) {
        this.localPeer = localPeer;
        this.track = track;
        this.muted = muted;
        this.notify = notify;
    }

    @Override
    public void run() {
        localPeer.publish("video", track, muted, notify);
    }
}
