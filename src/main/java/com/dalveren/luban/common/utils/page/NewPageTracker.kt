package com.dalveren.luban.common.utils.page

import android.app.Activity

/** Page ids as the pages' own tracking names (tabs included); activity class name otherwise. */
object NewPageTracker : PageIdTracker() {
    override fun pageId(activity: Activity): String =
        (activity as? PageTrackingOwner)?.pageTracking?.getPageInfo()?.pageName
            ?: (activity as? PageTrackingProvider)?.getPageInfo()?.pageName
            ?: activity.javaClass.name

    fun onTabShow(pageTracking: PageTracking) = onPageShow(pageTracking.getPageInfo().pageName)
}
