package com.dalveren.app.apm.anr

import android.app.Activity
import android.view.View
import android.view.WindowManager

/** After a restart: a window still without focus gets its focusable flag back. */
class FocusCheckRunnable(private val decorView: View, private val delay: Long, private val activity: Activity) :
    Runnable {
    override fun run() {
        if (!activity.isFinishing && !decorView.hasWindowFocus()) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }
}
