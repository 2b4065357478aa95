package com.dalveren.app.ui.home.handler

import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.util.LifecycleHelper

/** Navigation asked for by the React home tab (instance -1): the link opens over home. */
class TabJumpHandler(val activity: HomeActivity, val lifecycleHelper: LifecycleHelper) : HomeHandler {
    fun jump(
        url: String?, requestCode: Int, flags: Int, extra: String?, enter: Int, exit: Int,
        clickBtrackerSession: String?, pushSession: String?
    ) {
        if (url.isNullOrEmpty() || !lifecycleHelper.isActive(activity)) return
        activity.openUrl(url)
        if (enter != 0 || exit != 0) activity.overridePendingTransition(enter, exit)
    }
}
