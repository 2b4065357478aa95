package com.dalveren.luban.common.utils.page

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Follows the page in front by id, from resumed activities, and keeps the one before it. */
abstract class PageIdTracker : Application.ActivityLifecycleCallbacks {
    @Volatile
    private var current: String? = null

    @Volatile
    private var last: String? = null

    protected abstract fun pageId(activity: Activity): String

    fun onPageShow(pageId: String) {
        if (pageId != current) {
            last = current
            current = pageId
        }
    }

    fun currentPageId(): String? = current

    /** The page shown before the current one; null before the second page. */
    fun lastPageId(): String? = last

    override fun onActivityResumed(activity: Activity) = onPageShow(pageId(activity))

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
