package com.dalveren.livetechtrackreport.proto;

import com.squareup.wire.ProtoEnum;

/** Ids of the live tech tracking events, as sent in each event's header. */
public enum LiveTechEventID implements ProtoEnum {
    P2PHeartBeatEvent(1),
    P2PActionEvent(2);

    private final int value;

    LiveTechEventID(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
