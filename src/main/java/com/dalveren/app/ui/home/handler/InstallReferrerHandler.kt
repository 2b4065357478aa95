package com.dalveren.app.ui.home.handler

import android.net.Uri
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.ui.home.helper.HomeHelper
import com.dalveren.app.util.SessionHelper
import com.dalveren.app.util.ShopeeInstallReceiver

/**
 * The deep link of the install referrer: on the first start after install the referrer may name a
 * page ("deep_link=shopeeph://..."); it is opened once.
 */
class InstallReferrerHandler(
    val activity: HomeActivity,
    val userStore: UserStore,
    val sessionHelper: SessionHelper,
    val homeHelper: HomeHelper
) : HomeHandler {
    var deepLinkHandled = false

    val deepLinkRunnable = Runnable {
        if (deepLinkHandled || userStore.isReferrerDeeplinkHandled()) return@Runnable
        val url = buildReferrerUrl(ShopeeInstallReceiver.referrer) ?: return@Runnable
        deepLinkHandled = true
        activity.openUrl(url)
        userStore.markReferrerDeeplinkHandled()
    }

    override fun onDestroy() {
        activity.homeView?.removeCallbacks(deepLinkRunnable)
    }

    companion object {
        /** The referrer's "deep_link" as the home router's "host?query" form, or null. */
        @JvmStatic
        fun buildReferrerUrl(referrer: String?): String? {
            if (referrer.isNullOrEmpty()) return null
            val link = Uri.parse("ref://r?$referrer").getQueryParameter("deep_link")
            if (link.isNullOrEmpty()) return null
            val uri = Uri.parse(link)
            if (uri.scheme?.startsWith("shopee") != true || uri.host.isNullOrEmpty()) return null
            return uri.host + "?" + (uri.encodedQuery ?: "")
        }
    }
}
