package com.dalveren.app.ui.proxy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.luban.common.utils.page.PageInfo
import com.dalveren.luban.common.utils.page.PageTracking
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.PushOption
import com.dalveren.navigator.routing.AppRouteUrl

/** The launcher's name in performance reports. */
object PageTrackingDefaults : PageTracking {
    override fun getPageInfo(): PageInfo = PageInfo("ProxyActivity", false)
}

/** The normal start, run when the link is not handed to the sister app. */
class MultiAppSwitchCallback(
    private val activity: ProxyActivity,
    private val intent: Intent?,
    private val savedInstanceState: Bundle?
) : Function0<Unit> {
    override fun invoke() {
        if (intent != null) activity.handleIntent(intent, savedInstanceState)
    }
}

/** The deferred launch runs at the latest when the delay is over. */
class ProxyDelayRunnable(private val activity: ProxyActivity) : Runnable {
    override fun run() = activity.launchOnce("delay", activity.pendingIntent, activity.pendingBundle)
}

/** The deferred launch once the launcher has stayed its minimum time. */
class StayTimeRunnable(private val activity: ProxyActivity) : Runnable {
    override fun run() = activity.launchOnce("stayTime", activity.pendingIntent, activity.pendingBundle)
}

/** Launch counts by kind ("create", "new_intent") and whether the proxy had tracked them. */
object ProxyTracker {
    @JvmStatic
    val launches = ArrayList<Pair<String, Boolean>>()

    @JvmStatic
    fun trackLaunch(type: String, tracked: Boolean) {
        launches.add(type to tracked)
    }
}

/**
 * Links that name an app route in their "apprl" parameter (shopeeph://main?apprl=/rn/...): the route
 * is pushed on the navigator instead of opening home.
 */
object DeepLinkRouter {
    class Result(val path: String)

    @JvmStatic
    fun match(activity: Activity, data: Uri): Result? {
        if (data.isOpaque) return null
        val apprl = data.getQueryParameter("apprl")
        if (apprl.isNullOrEmpty() || "1" == data.getQueryParameter("push")) return null
        return try {
            Result(AppRouteUrl(apprl).path)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun route(result: Result, activity: Activity, data: Uri): Boolean = try {
        ShopeeApplication.get().appComponent.navigator()
            .push(activity, NavigationPath.of(result.path), com.google.gson.JsonObject(), PushOption.create(1))
        true
    } catch (e: Exception) {
        false
    }
}
