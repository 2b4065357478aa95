package com.dalveren.app.react

import android.app.Activity
import android.content.Intent
import com.dalveren.navigator.routing.ApprlRoute
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.Path
import com.google.gson.JsonObject

/** "rn/<module>" routes that no other route takes: the module opens in a ReactPageActivity. */
class ReactPageRoute : ApprlRoute() {
    override fun getActivity(): Class<*> = ReactPageActivity::class.java

    override fun getPath(): Path = object : Path() {
        override fun isMatching(routeInfo: RouteInfo?): Boolean =
            routeInfo != null && routeInfo.isReactNative && routeInfo.name.isNotEmpty()

        override fun toString() = "rn/*"
    }

    override fun getLaunchIntent(activity: Activity, targetRoute: RouteInfo?, params: JsonObject?, hasReactNative: Boolean): Intent? =
        super.getLaunchIntent(activity, targetRoute, params, hasReactNative)
            ?.putExtra(ReactPageActivity.EXTRA_MODULE_NAME, targetRoute?.name)
}
