package com.dalveren.addon.screenrecording.bridge.web

import android.app.Activity
import com.dalveren.addon.common.CommonResult

/** Registers the bridge for the activity's recording state (on its UI thread) and answers the page. */
class RegisterDetectionRunnable(
    private val bridge: ScreenRecordingWebBridge,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        val registered = bridge.screenRecorder.registerListener(activity, bridge)
        bridge.sendResponse(
            if (registered) CommonResult.success()
            else CommonResult.errorWithCode(1, "Screen recording detection is not supported")
        )
    }
}
