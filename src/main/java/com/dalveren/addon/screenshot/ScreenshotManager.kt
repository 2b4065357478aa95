package com.dalveren.addon.screenshot

import com.google.gson.annotations.SerializedName

/** Tells listeners when the user takes a screenshot. */
interface ScreenshotManager {
    /** True when the listener is registered. */
    fun registerListener(listener: ScreenshotListener): Boolean

    fun unregisterListener(listener: ScreenshotListener)
}

/** A screenshot that was taken: where it is stored and when. */
data class ScreenshotEvent(
    @SerializedName("path") val path: String?,
    @SerializedName("timestamp") val timestamp: Long,
)
