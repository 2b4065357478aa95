package com.dalveren.app.commonbiz.baseui.base.ui.decouple

import android.app.Activity

/** The request code of the barcode scanner that a page opens. */
const val SCAN_BARCODE_REQUEST_CODE = 1002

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

/**
 * The base UI's helpers for a page: plays a video by its id, in the app or in the browser (or the
 * video app), and scans a barcode (the page gets the result for SCAN_BARCODE_REQUEST_CODE).
 */
interface YoutubePlayer {
    fun play(videoId: String?)
    fun openInBrowser(videoId: String?)
    fun scanBarcode()
}
