package com.dalveren.sszrtc.srtn.peer;

import android.content.Context;

import org.webrtc.AudioTrack;

/** Publishes the local audio track on the local peer's worker. */
public class PublishAudioRunnable implements Runnable {
    private final LocalPeer localPeer;
    private final AudioTrack track;
    private final boolean muted;
    private final boolean notify;

    public PublishAudioRunnable(LocalPeer localPeer, Context context, AudioTrack track, boolean muted, boolean notify) {
        this.localPeer = localPeer;
        this.track = track;
        this.muted = muted;
        this.notify = notify;
    }

    @Override
    public void run() {
        localPeer.publish("audio", track, muted, notify);
    }
}
