package com.dalveren.app.manager

import android.app.Activity
import android.content.Intent
import com.dalveren.app.apm.ApmManager

/** Reports the campaign parameters (utm_*) of the link a screen was opened with. */
object IntentTrackingManager {
    @JvmStatic
    fun handle(intent: Intent?, activity: Activity, extra: String?) {
        val data = intent?.data ?: return
        if (data.isOpaque) return
        val params = data.queryParameterNames.filter { it.startsWith("utm_") }
        if (params.isEmpty()) return
        val event = ApmManager.get().customReporter().newEvent(9004).addString(activity.javaClass.simpleName)
        for (p in params) event.addString(p + "=" + data.getQueryParameter(p))
        event.report()
    }
}
