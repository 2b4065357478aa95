package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import android.content.Intent
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.navigator.routing.Route
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.Path
import com.google.gson.JsonObject

/** A pushed web link (http or https): the page opens in the app's web screen. */
class WebPageRoute : Route() {
    override fun getActivity(): Class<*> = WebPageActivity_::class.java

    override fun getPath(): Path = object : Path() {
        override fun isMatching(routeInfo: RouteInfo?): Boolean =
            routeInfo != null && (routeInfo.name.startsWith("http://") || routeInfo.name.startsWith("https://"))

        override fun toString() = "http(s)://*"
    }

    override fun getLaunchIntent(activity: Activity, targetRoute: RouteInfo?, params: JsonObject?, hasReactNative: Boolean): Intent? =
        super.getLaunchIntent(activity, targetRoute, params, hasReactNative)
            ?.putExtra(WebPageActivity_.URL_EXTRA, targetRoute?.url?.trim()?.removePrefix("/"))
}
