package com.dalveren.leego.page

import android.app.Activity
import android.content.Intent
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.navigator.routing.ApprlRoute
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.Path
import com.google.gson.JsonObject

/**
 * The paths that installed DRE bundles declare (pattern.json, read into
 * DREAssetManager.businessPatternMap): such a path opens the bundle's page in a DREPageActivity. A
 * pattern is a path, or a prefix ending in "*".
 */
class DREPageRoute : ApprlRoute() {
    override fun getActivity(): Class<*> = DREPageActivity::class.java

    override fun getPath(): Path = object : Path() {
        override fun isMatching(routeInfo: RouteInfo?): Boolean =
            routeInfo != null && !routeInfo.isReactNative && moduleFor(routeInfo.name) != null

        override fun toString() = "dre/*"
    }

    override fun getLaunchIntent(activity: Activity, targetRoute: RouteInfo?, params: JsonObject?, hasReactNative: Boolean): Intent? {
        val module = targetRoute?.let { moduleFor(it.name) } ?: return null
        return super.getLaunchIntent(activity, targetRoute, params, hasReactNative)
            ?.putExtra(DREPageActivity.EXTRA_MODULE_NAME, module)
            ?.putExtra(DREPageActivity.EXTRA_URL, targetRoute.name)
    }

    companion object {
        /** The module whose newest pattern list takes the path, if any. */
        @JvmStatic
        fun moduleFor(path: String): String? = DREAssetManager.businessPatternMap.entries.firstOrNull { (_, modes) ->
            modes.maxByOrNull { it.versionCode }?.patterns?.any { matches(it.trimStart('/'), path) } == true
        }?.key

        private fun matches(pattern: String, path: String): Boolean =
            pattern == path || (pattern.endsWith("*") && path.startsWith(pattern.dropLast(1)))
    }
}
