package com.dalveren.bke.biz.base.event;

/** EventBus event: a Firebase-tracked occurrence of the given type. */
public class FirebaseEvent {
    public int type;

    public FirebaseEvent(int type) {
        this.type = type;
    }
}
