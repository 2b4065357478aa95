package com.dalveren.addon.inappreview

import android.app.Activity
import com.dalveren.addon.inappreview.proto.ReviewResult
import com.dalveren.addon.inappreview.proto.ReviewType

/** The app store's in-app review flow and its rules (GAInAppReview). */
interface InAppReviewProvider {
    fun canShowInAppReview(type: ReviewType, forceShow: Boolean, callback: (ReviewResult) -> Any?)

    fun notifyInAppReview(type: ReviewType, source: String?, forceShow: Boolean, metadata: String?, callback: (ReviewResult) -> Any?)

    fun triggerInAppReview(activity: Activity, type: Int, callback: (ReviewResult) -> Any?)

    fun clearStorage()
}
