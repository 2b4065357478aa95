package com.dalveren.app.helper

import android.app.Activity
import android.content.Intent

/** Results that carry an "apprl" route: the route is opened on the activity that got the result. */
object ActivityResultHelper {
    @JvmStatic
    fun handle(activity: Activity, data: Intent?) = handleActivityResult(activity, data)

    @JvmStatic
    fun handleActivityResult(activity: Activity, data: Intent?) {
        val route = data?.getStringExtra("apprl") ?: return
        (activity as? com.dalveren.app.ui.home.HomeActivity)?.openUrl("home?apprl=" + android.net.Uri.encode(route))
    }
}
