package com.dalveren.sszrtc.video;

import org.webrtc.VideoFrame;

/** Gets each local frame that the engine sends. */
public interface LocalRenderer {
    void onFrame(VideoFrame frame);
}
