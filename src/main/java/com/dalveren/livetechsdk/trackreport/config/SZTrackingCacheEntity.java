package com.dalveren.livetechsdk.trackreport.config;

import com.dalveren.livetechsdk.trackreport.creator.SZTrackingEventCreator;
import com.squareup.wire.Message;

/** A tracking event held back until its session can be reported: its parts and who rebuilds it. */
public class SZTrackingCacheEntity {
    private final SZTrackingEventCreator eventCreator;
    private final Message header;
    private final Message body;

    public SZTrackingCacheEntity(SZTrackingEventCreator eventCreator, Message header, Message body) {
        this.eventCreator = eventCreator;
        this.header = header;
        this.body = body;
    }

    public SZTrackingEventCreator getEventCreator() {
        return eventCreator;
    }

    public Message getHeader() {
        return header;
    }

    public Message getBody() {
        return body;
    }
}
