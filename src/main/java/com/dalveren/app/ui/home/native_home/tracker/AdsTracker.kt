package com.dalveren.app.ui.home.native_home.tracker

import org.json.JSONObject

/** Ad events of native home: an ad's data, and the operation (impression, click) done on it. */
class AdsTracker private constructor() {
    class AdsData(val type: String, val data: JSONObject)

    class TrackingRequest(val body: JSONObject)

    fun parseAdsData(adsData: JSONObject): AdsData = AdsData(adsData.optString("ads_type", "banner"), adsData)

    fun reportAdsEvent(ads: AdsData, operation: Int) {
        HomeTrackerSender.instance.send(JSONObject().put("ads_type", ads.type).put("ads_operation", operation).put("ads_data", ads.data))
    }

    fun buildTrackingRequest(adsData: JSONObject, operation: Int): TrackingRequest =
        TrackingRequest(JSONObject().put("ads_operation", operation).put("ads_data", adsData))

    fun sendTrackingRequest(request: TrackingRequest) {
        HomeTrackerSender.instance.send(request.body)
    }

    companion object {
        @JvmStatic
        val instance = AdsTracker()
    }
}
