package com.dalveren.sz.mediasdk.util.track;

/** The tracker a media page reports its clicks through. */
public interface TrackInterface {
}
