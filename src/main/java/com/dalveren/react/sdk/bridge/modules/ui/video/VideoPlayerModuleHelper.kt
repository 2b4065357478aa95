package com.dalveren.react.sdk.bridge.modules.ui.video

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.OpenYouTubeVideoRequest

/** Plays a YouTube video in the YouTube app, or in the browser where that app is missing. */
open class VideoPlayerModuleHelper : ReactBaseModuleHelper() {

    open fun openYoutubeVideo(activity: Activity?, request: OpenYouTubeVideoRequest?, resolver: PromiseResolver<Any?>) {
        val videoId = request?.videoId
        if (activity == null || videoId.isNullOrEmpty()) {
            resolver.resolve(DataResponse.error("videoId is missing"))
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId))))
        }
        resolver.resolve(DataResponse.success())
    }
}
