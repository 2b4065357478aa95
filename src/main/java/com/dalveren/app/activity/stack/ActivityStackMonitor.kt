package com.dalveren.app.activity.stack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.app.activity.stack.model.PageType

/** The activities alive in this process, in start order; tells whether home is among them. */
object ActivityStackMonitor : Application.ActivityLifecycleCallbacks {
    private val stack = ArrayList<Activity>()

    @JvmStatic
    val isHomeInStack: Boolean
        @Synchronized get() = stack.any { (it as? PageTypeOwner)?.getPageType() == PageType.HOME }

    /** The last activity created that is still alive. */
    @JvmStatic
    val topActivity: Activity?
        @Synchronized get() = stack.lastOrNull()

    interface PageTypeOwner {
        fun getPageType(): PageType
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(activity)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
