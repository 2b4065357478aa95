package com.dalveren.app.commonbiz.baseui.base.ui.decouple

import android.app.Activity

/** What the base UI needs from the app, registered in the ServiceRouter at start. */
interface BaseUIDepends {
    val disconnectTimer: () -> DisconnectTimer
    val baseUIFactory: () -> BaseUIFactory
}

/** Lets the next stay outside the app last longer before the app counts itself disconnected. */
interface DisconnectTimer {
    fun increaseDisconnectTime()
}

/** Makes the base UI's helpers for a page. */
interface BaseUIFactory {
    fun create(activity: Activity): YoutubePlayer
}

/** Plays a video by its id, in the app or in the browser (or the video app). */
interface YoutubePlayer {
    fun play(videoId: String?)
    fun openInBrowser(videoId: String?)
}
