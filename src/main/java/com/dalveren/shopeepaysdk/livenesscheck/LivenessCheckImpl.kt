package com.dalveren.shopeepaysdk.livenesscheck

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixbevo.basesdk.api.livenesscheck.ILivenessCheckResultCallback
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckOutput
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckService
import com.ixbevo.basesdk.api.livenesscheck.LivenessCheckView

/**
 * Stand-in for the face-scan liveness check (a camera and the check's server are not rebuilt):
 * its view says so and answers every start with "unavailable", or "skipped" when skipping is on.
 */
class LivenessCheckImpl : LivenessCheckService {
    override fun createView(context: Context): LivenessCheckView = StandInView(context)

    private class StandInView(context: Context) : FrameLayout(context), LivenessCheckView {
        private var callback: ILivenessCheckResultCallback? = null
        private var skip = false
        private val label = TextView(context).apply {
            gravity = Gravity.CENTER
            text = "Liveness check is not available"
        }

        init {
            addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        override fun getViewGroup(): ViewGroup = this

        override fun setCurrentActivity(activity: Activity?) {
        }

        override fun setResultCallback(callback: ILivenessCheckResultCallback?) {
            this.callback = callback
        }

        override fun startScanning() {
            callback?.onResult(
                if (skip) LivenessCheckOutput(2, "skipped", null)
                else LivenessCheckOutput(1, "unavailable", null)
            )
        }

        override fun setShouldSkipLivenessCheck(skip: Boolean) {
            this.skip = skip
        }

        override fun setSkipButtonName(name: String?) {
            if (name != null) label.text = name
        }
    }
}
