package com.dalveren.addon.screenrecording

import android.app.Activity

/** Tells a listener when the screen of an activity starts or stops being recorded. */
interface ScreenRecorder {
    /** Registers the listener for the changes of the state; false where it can't be watched. */
    fun registerListener(activity: Activity, listener: ScreenRecordingListener): Boolean
}

fun interface ScreenRecordingListener {
    /** state: 1 while the screen is recorded, 0 when not. */
    fun onRecordingStateChanged(recordingState: Int)
}
