package com.dalveren.sszrtc.video;

/** The video decoder's settings. */
public class VideoDecoderConfiguration {
    public CodecType codecType = CodecType.Auto;
}
