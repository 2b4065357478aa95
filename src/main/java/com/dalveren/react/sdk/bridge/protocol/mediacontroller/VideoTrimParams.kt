/*
 * Holds whether trimming a video is allowed plus its minimum and maximum durations; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import androidx.annotation.Keep

@Keep
data class VideoTrimParams(
    val allowTrim: Boolean,
    val minDuration: Int,
    val maxDuration: Int
)
