package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.google.gson.annotations.SerializedName

/** A box over the image, in the uploaded image's pixels. */
data class Box(
    @SerializedName("boxId") val boxId: Int,
    @SerializedName("top") val top: Int,
    @SerializedName("left") val left: Int,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
) {
    /** The box as JS reads it in an event. */
    val writableMap: WritableMap
        get() = Arguments.createMap().apply {
            putInt("boxId", boxId)
            putInt("top", top)
            putInt("left", left)
            putInt("width", width)
            putInt("height", height)
        }
}
