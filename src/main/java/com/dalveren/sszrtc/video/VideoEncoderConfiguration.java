package com.dalveren.sszrtc.video;

/** The video encoder's settings for the published stream. */
public class VideoEncoderConfiguration {
}
