package com.dalveren.luban.module.fps.business

import android.app.Activity
import android.view.MotionEvent

/** Measures the frame rate of each touch gesture, from finger down to up, per activity. */
class TouchTracker(private val monitor: FpsMonitor) {
    fun dispatchTouchEvent(activity: Activity, event: MotionEvent?) {
        val scene = "touch:" + activity.javaClass.simpleName
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> monitor.startScene(scene, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> monitor.stopScene(scene, null)
        }
    }
}
