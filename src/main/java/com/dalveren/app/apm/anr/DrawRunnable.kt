package com.dalveren.app.apm.anr

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Posted by the first pre-draw: takes the listener off (from the group's current observer when the
 * one it was added to has died), runs the work once the frame is out, and lets a later window's
 * listener post again.
 */
class DrawRunnable(
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener,
    private val group: ViewGroup,
    private val activity: Activity,
    private val function: () -> Unit
) : Runnable {
    override fun run() {
        (if (observer.isAlive) observer else group.viewTreeObserver).removeOnPreDrawListener(listener)
        NoFocusWindowOptimizer.posted = false
        if (!activity.isFinishing) {
            function()
        }
    }
}
