package com.dalveren.react.sdk.bridge.protocol

/** The YouTube video to play. */
class OpenYouTubeVideoRequest(val videoId: String?)
