package com.dalveren.app.util

import android.app.Activity
import android.net.Uri
import android.view.View
import com.dalveren.app.ui.home.HomeView
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.Navigator
import com.google.gson.JsonObject

/**
 * Opens a link on home. Links are web pages (http/https) or the "host?query" of an app link:
 * "home"/"main" select the tab that "tab" names, open the route in "apprl" or the page in "url";
 * any other host is a route of the navigator.
 */
class DeepLinkRouter(private val activity: Activity, private val navigator: Navigator) {

    fun navigate(view: View?, link: String?, extra: JsonObject?): Boolean {
        if (link.isNullOrBlank()) return false
        val trimmed = link.trim()
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            WebPageActivity_.intent(activity).url(trimmed).start()
            return true
        }
        val uri = Uri.parse("app://" + trimmed)
        val host = uri.host ?: return false
        if (host == "home" || host == "main") {
            val apprl = uri.getQueryParameter("apprl")
            if (!apprl.isNullOrEmpty()) {
                navigator.push(activity, NavigationPath.from(apprl))
                return true
            }
            val url = uri.getQueryParameter("url")
            if (!url.isNullOrEmpty()) {
                WebPageActivity_.intent(activity).url(url).start()
                return true
            }
            val tab = uri.getQueryParameter("tab")
            if (!tab.isNullOrEmpty() && view is HomeView) {
                view.setSelectTab(tab)
                return true
            }
            return false
        }
        navigator.push(activity, NavigationPath.from(trimmed))
        return true
    }
}
