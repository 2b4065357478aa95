package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import com.dalveren.app.apprl.routes.base.HijackableRoute
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.BaseUIDepends
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath
import com.google.gson.JsonObject

/** The in-app video player page ({"videoId"}): the app's video player (BaseUIDepends) plays it. */
class OpenYoutubePlayerRoute : HijackableRoute() {
    override fun getActivity(): Class<*> = WebPageActivity_::class.java

    override fun getPath(): RoutePath = NamedRoutePath("OPEN_YOUTUBE_PLAYER")

    override fun isHijacked(): Boolean = true

    override fun doHijackedNavigation(activity: Activity?, routeInfo: RouteInfo?, routeArg: JsonObject?, requireLogin: Boolean, isNagEnabled: Boolean) {
        val videoId = routeArg?.get("videoId")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        ServiceRouter.get(BaseUIDepends::class.java)?.baseUIFactory?.invoke()?.create(activity ?: return)?.play(videoId)
    }
}
