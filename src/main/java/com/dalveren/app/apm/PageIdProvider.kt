package com.dalveren.app.apm

import android.app.Activity

/** The APM's id of a page: the activity's class name, as PageMonitor names pages. */
class PageIdProvider {
    fun getPageId(activity: Activity): String = activity.javaClass.name
}
