package com.dalveren.sszrtc.srtn.peer;

import android.os.Handler;

import com.dalveren.sszrtc.helpers.proto.logstream.PeerLogStream;
import com.dalveren.sszrtc.srtn.PublishStream;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/** A peer of the room with the streams it publishes; its work runs on worker. */
public class Peer {
    public final String userId;
    public final Handler worker;
    public final List<PublishStream> publishStreams = new ArrayList<>();
    final EventDispatcher eventDispatcher;
    final PeerLogStream peerLogStream;

    Peer(String userId, Handler worker, EventDispatcher eventDispatcher, PeerLogStream peerLogStream) {
        this.userId = userId;
        this.worker = worker;
        this.eventDispatcher = eventDispatcher;
        this.peerLogStream = peerLogStream;
    }

    public void addPublishStream(PublishStream stream) {
        publishStreams.add(stream);
    }

    PublishStream findStream(String mediaKind) {
        for (PublishStream s : publishStreams) {
            if (s.mediaKind.equals(mediaKind)) {
                return s;
            }
        }
        return null;
    }
}
