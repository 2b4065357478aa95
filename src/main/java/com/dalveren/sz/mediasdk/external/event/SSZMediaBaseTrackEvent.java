package com.dalveren.sz.mediasdk.external.event;

/** A page tracking event that a job hands on to its callbacks. */
public class SSZMediaBaseTrackEvent {
    public String pageName;
    public String action;
}
