package com.dalveren.sszrtc;

/** The call's state across reconnects: how many reconnects were tried since it was last open. */
final class MediaState {
    int reconnects;
}
