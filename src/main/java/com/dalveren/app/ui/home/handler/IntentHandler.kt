package com.dalveren.app.ui.home.handler

import android.content.Intent
import com.dalveren.app.tracking.TrackingHelper
import com.dalveren.app.tracking.trackingv3.TrackerV3
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.util.DeepLinkRouter

/**
 * The links that home was started with: the "deepLink" extra (a link's "host?query", from the
 * launcher), the "redirectUrl" extra, or else a route link in the intent's data, are opened through
 * the deep-link router, once each.
 */
class IntentHandler(
    val activity: HomeActivity,
    val deepLinkRouter: DeepLinkRouter,
    val trackingHelper: TrackingHelper,
    val trackerV3: TrackerV3
) : HomeHandler {

    fun handleIntent(intent: Intent?, trackingNotReported: Boolean) {
        if (intent == null) return
        if (trackingNotReported) {
            trackingHelper.trackLaunch(intent)
            trackerV3.trackLaunch(intent.dataString)
            intent.putExtra("has_reported_tracking_in_proxy_activity", true)
        }
        var handled = false
        for (key in LINK_EXTRAS) {
            val link = intent.getStringExtra(key)
            if (!link.isNullOrEmpty()) {
                intent.removeExtra(key)
                deepLinkRouter.navigate(activity.homeView, link, null)
                handled = true
            }
        }
        // A route link that reached home before home was up (the launcher's safe launch) comes as
        // the intent's data only.
        val data = intent.data
        if (!handled && data != null && !data.isOpaque && !data.getQueryParameter("apprl").isNullOrEmpty()) {
            intent.data = null
            deepLinkRouter.navigate(activity.homeView, data.host + "?" + data.encodedQuery, null)
        }
    }

    companion object {
        private val LINK_EXTRAS = arrayOf("deepLink", "redirectUrl")
    }
}
