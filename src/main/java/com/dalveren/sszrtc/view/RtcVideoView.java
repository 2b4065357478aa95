package com.dalveren.sszrtc.view;

/** A view that shows a local or remote RTC video (RtcEngine.setupLocalVideoView/setupRemoteVideoView). */
public interface RtcVideoView {
}
