package com.dalveren.autotracker.interfaces

/** A screen's settings for the auto tracker: its tag, whether it is skipped, extra parameters. */
interface AutoTrackConfig {
    fun tag(): String? = null

    fun skipAutoTrack(): Boolean = false

    fun extraParam(): String? = null
}
