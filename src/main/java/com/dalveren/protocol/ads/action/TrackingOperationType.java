package com.dalveren.protocol.ads.action;

/** What was done with an ad, as the ads tracking protocol numbers it. */
public enum TrackingOperationType {
    IMPRESSION(1),
    CLICK(2);

    public final int value;

    TrackingOperationType(int value) {
        this.value = value;
    }
}
