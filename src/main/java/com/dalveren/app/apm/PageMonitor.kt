package com.dalveren.app.apm

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The page in front and the page it was reached from, by page id (the activity's class name),
 * for other processes that ask CommonInfoContentProvider.
 */
class PageMonitor : Application.ActivityLifecycleCallbacks {
    class Page(@JvmField val pageId: String, @JvmField val fromPageId: String)

    @Volatile
    var currentPage: Page = Page("", "")
        private set

    override fun onActivityResumed(activity: Activity) {
        val id = activity.javaClass.name
        val current = currentPage
        if (current.pageId != id) currentPage = Page(id, current.pageId)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
