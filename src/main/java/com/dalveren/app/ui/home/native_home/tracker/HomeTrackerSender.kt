package com.dalveren.app.ui.home.native_home.tracker

import com.dalveren.app.apm.ApmManager
import org.json.JSONObject

/** Sends native home's tracking events (impressions, clicks, video) to the app's event report. */
class HomeTrackerSender private constructor() {
    /** Sends [params] and gives them back, as the properties that were sent. */
    fun send(params: JSONObject?): JSONObject {
        val data = params ?: JSONObject()
        report("view", data)
        return data
    }

    fun trackClick(data: JSONObject) = report("click", data)

    fun trackVideoEvent(data: JSONObject?) {
        if (data != null) report("video", data)
    }

    private fun report(kind: String, data: JSONObject) {
        ApmManager.get().customReporter().newEvent(9100).addString(kind).addString(data.toString()).report()
    }

    companion object {
        @JvmStatic
        val instance = HomeTrackerSender()
    }
}
