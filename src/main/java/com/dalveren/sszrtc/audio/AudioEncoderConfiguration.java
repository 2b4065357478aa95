package com.dalveren.sszrtc.audio;

/** The audio encoder's settings for the published stream. */
public class AudioEncoderConfiguration {
}
