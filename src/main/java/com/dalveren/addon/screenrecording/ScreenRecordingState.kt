package com.dalveren.addon.screenrecording

import com.google.gson.annotations.SerializedName

/** The onScreenRecordingStateChanged event's payload: 1 recorded, 0 not. */
data class ScreenRecordingState(@SerializedName("recordingState") val recordingState: Int)
