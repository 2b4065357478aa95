package com.dalveren.sszrtc.view;

import com.dalveren.sszrtc.helpers.proto.logstream.SdkLogStream;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;

import org.webrtc.EglBase;

/**
 * A view that shows a local or remote RTC video (RtcEngine.setupLocalVideoView/setupRemoteVideoView).
 * A view that renders takes the engine's EGL context in init and gives it up in release.
 */
public interface RtcVideoView {
    default void init(EglBase.Context eglContext, String name, SdkLogStream sdkLogStream, EventDispatcher eventDispatcher) {
    }

    default void release() {
    }
}
