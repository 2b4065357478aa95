package com.dalveren.livetechsdk.trackreport.creator;

import com.dalveren.livetechsdk.trackreport.LiveInfoEntity;
import com.squareup.wire.Message;

/** Builds a tracking event again from its cached header and body with the session's final info. */
public interface SZTrackingEventCreator {
    Message rebuildEvent(Message header, Message body, LiveInfoEntity liveInfoEntity);
}
