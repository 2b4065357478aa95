package com.dalveren.addon.inappreview.impl

import android.app.Activity
import com.dalveren.addon.inappreview.InAppReviewProvider
import com.dalveren.addon.inappreview.proto.ReviewResult
import com.dalveren.addon.inappreview.proto.ReviewType

/**
 * Stand-in for the app store's in-app review service, which has no host here: a review can never
 * be shown.
 */
class NoStoreReviewProvider : InAppReviewProvider {
    private val unavailable = ReviewResult(false, "In-app review is not available")

    override fun canShowInAppReview(type: ReviewType, forceShow: Boolean, callback: (ReviewResult) -> Any?) {
        callback(unavailable)
    }

    override fun notifyInAppReview(type: ReviewType, source: String?, forceShow: Boolean, metadata: String?, callback: (ReviewResult) -> Any?) {
        callback(unavailable)
    }

    override fun triggerInAppReview(activity: Activity, type: Int, callback: (ReviewResult) -> Any?) {
        callback(unavailable)
    }

    override fun clearStorage() = Unit
}
