package com.dalveren.sszrtc.srtn;

/** One stream that a peer publishes in the room. */
public class PublishStream {
    public final String userId;
    public final long streamId;
    public final String mediaKind;
    public boolean muted;

    public PublishStream(String userId, long streamId, String mediaKind) {
        this.userId = userId;
        this.streamId = streamId;
        this.mediaKind = mediaKind;
    }
}
