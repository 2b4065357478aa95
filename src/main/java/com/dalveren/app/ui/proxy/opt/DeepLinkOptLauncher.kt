package com.dalveren.app.ui.proxy.opt

import android.content.Intent
import android.os.Bundle
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.proxy.ProxyActivity
import com.dalveren.app.ui.webview.WebPageActivity_

/**
 * The fast launch: home is started with its init put off, and the linked page right on top of it,
 * so the page does not wait for home.
 */
class DeepLinkOptLauncher(private val activity: ProxyActivity) {
    fun launch(intent: Intent, savedInstanceState: Bundle?) {
        val home = HomeActivity_.intent(activity).get()
        home.putExtra("is_delayed_init_homepage", true)
        home.putExtra("KEY_FROM_PROXY", true)
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val page = WebPageActivity_.intent(activity).url(intent.dataString).get()
        activity.startActivities(arrayOf(home, page))
        activity.overridePendingTransition(0, 0)
        activity.finish()
    }
}
