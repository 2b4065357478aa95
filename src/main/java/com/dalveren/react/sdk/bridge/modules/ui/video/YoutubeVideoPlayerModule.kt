package com.dalveren.react.sdk.bridge.modules.ui.video

import com.dalveren.react.sdk.activity.IReactHost
import com.facebook.react.bridge.ReactApplicationContext

/** GAVideoPlayer as the app gives it: YouTube videos open in the YouTube app or the browser. */
class YoutubeVideoPlayerModule(reactContext: ReactApplicationContext) : VideoPlayerModule(reactContext) {
    override fun initHelper(host: IReactHost): VideoPlayerModuleHelper = VideoPlayerModuleHelper()
}
