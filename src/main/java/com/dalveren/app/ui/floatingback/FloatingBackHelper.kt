package com.dalveren.app.ui.floatingback

import android.app.Activity
import android.net.Uri

/**
 * Links that carry "floating_back=1" come from another app and only ask to show the way back to it;
 * the back target is remembered and the launcher has nothing more to open.
 */
object FloatingBackHelper {
    @JvmStatic
    var backUrl: String? = null

    @JvmStatic
    fun handle(activity: Activity, data: Uri): Boolean {
        val flag = try {
            data.getQueryParameter("floating_back")
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (flag != "1") return false
        backUrl = data.getQueryParameter("back_url")
        return true
    }
}
