package com.dalveren.app.ui.home.native_home.tracker

import org.json.JSONObject

/** Video starts and ends in the daily discover feed, with the card's position. */
class DailyDiscoverTracker private constructor() {
    fun reportVideoCardStart(json: String, location: Int) = send("video_card_start", json, location)
    fun reportVideoCardEnd(json: String, location: Int) = send("video_card_end", json, location)
    fun reportItemVideoStart(json: String, location: Int) = send("item_video_start", json, location)
    fun reportItemVideoEnd(json: String, location: Int) = send("item_video_end", json, location)

    private fun send(type: String, json: String, location: Int) {
        HomeTrackerSender.instance.send(
            JSONObject().put("type", type).put("location", location).put("data", JSONObject(json))
        )
    }

    companion object {
        @JvmStatic
        val instance = DailyDiscoverTracker()
    }
}
