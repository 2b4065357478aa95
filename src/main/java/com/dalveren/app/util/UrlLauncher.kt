package com.dalveren.app.util

import android.app.Activity
import com.dalveren.app.ui.webview.WebPageActivity_

object UrlLauncher {
    /** Opens an app link or a web page from [activity]. */
    @JvmStatic
    fun launch(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        WebPageActivity_.intent(activity).url(url).start()
    }
}
