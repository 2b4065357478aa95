package com.dalveren.luban.common.utils.page

import android.app.Activity

/** Page ids as activity class names. */
object LegacyPageTracker : PageIdTracker() {
    override fun pageId(activity: Activity): String = activity.javaClass.name
}
