package com.dalveren.sszrtc.video;

/** Which codec encodes or decodes: the room's choice, software or hardware. */
public enum CodecType {
    Auto, Software, Hardware
}
