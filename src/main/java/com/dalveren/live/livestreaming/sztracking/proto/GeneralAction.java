package com.dalveren.live.livestreaming.sztracking.proto;

import com.squareup.wire.ProtoEnum;

/** The room actions that the live tracking reports. */
public enum GeneralAction implements ProtoEnum {
    ACTION_ENTER_ROOM(1),
    ACTION_LEAVE_ROOM(2),
    ACTION_DISCONNECTED_ACTIVE(3);

    private final int value;

    GeneralAction(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
