package com.dalveren.bke.biz.base.event;

/** EventBus event between the face check and RN: a type and its JSON data. */
public class RNToFacialEvent {
    public int type;
    public String data;

    public RNToFacialEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
