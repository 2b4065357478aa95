package com.dalveren.sszrtc.video;

/** Processes each captured video frame before it is encoded (effects, beauty). */
public interface VideoProcessor {
}
