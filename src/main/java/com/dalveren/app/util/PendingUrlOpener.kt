package com.dalveren.app.util

import android.content.Intent
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.ui.webview.WebPageActivity_

/** Opens the web page that home was launched with, over home. */
object PendingUrlOpener {
    @JvmStatic
    fun open(url: String?) {
        if (url.isNullOrEmpty()) return
        val app = ShopeeApplication.get()
        val current = app.appComponent.activityTracker().currentActivity
        val builder = WebPageActivity_.intent(current ?: app).url(url)
        if (current == null) builder.get().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        builder.start()
    }
}
