package com.dalveren.app.ui.home.native_home.tracker

import org.json.JSONObject

class AdsClickTracker private constructor() {
    /** Sends the ad's click record (the "ads_click" JSON text); an empty one is not sent. */
    fun reportAdsClick(adsClick: String) {
        if (adsClick.isEmpty()) return
        HomeTrackerSender.instance.trackClick(JSONObject().put("ads_click", adsClick))
    }

    companion object {
        @JvmStatic
        val instance = AdsClickTracker()
    }
}
