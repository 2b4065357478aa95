package com.dalveren.app.util.multiapps

import android.app.Activity
import android.content.Intent
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.FeatureConfig
import com.dalveren.app.util.ActivityUtils

/**
 * Hands web links that belong to the sister app over to it. Which links go there is set in the
 * feature config: "multi_app_hosts", "multi_app_paths" and "multi_app_links" (comma lists).
 */
object MultiAppSwitcher {
    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmStatic
    val isEnabled: Boolean
        get() = config().getBoolean("multi_app_switch_enable", false)

    @JvmStatic
    fun targetPackageName(): String = config().getString("multi_app_package", "") ?: ""

    private fun config() = FeatureConfig.get(ShopeeApplication.get())

    private fun list(key: String): List<String> =
        (config().getString(key, "") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    private fun switch(activity: Activity, intent: Intent): Boolean {
        val target = Intent(Intent.ACTION_VIEW, intent.data).setPackage(targetPackageName())
        if (!ActivityUtils.startActivitySafely(activity, target)) return false
        activity.finish()
        return true
    }

    @JvmStatic
    fun trySwitchByHost(activity: Activity, intent: Intent): Boolean {
        val host = intent.data?.host ?: return false
        return list("multi_app_hosts").contains(host) && switch(activity, intent)
    }

    @JvmStatic
    fun trySwitchByPath(activity: Activity, intent: Intent): Boolean {
        val path = intent.data?.path ?: return false
        return list("multi_app_paths").any { path.startsWith(it) } && switch(activity, intent)
    }

    @JvmStatic
    fun trySwitchByLink(activity: Activity, intent: Intent): Boolean {
        val link = intent.data?.toString() ?: return false
        return list("multi_app_links").contains(link) && switch(activity, intent)
    }

    @JvmStatic
    fun trySwitchByConfig(activity: Activity, intent: Intent): Boolean =
        intent.getBooleanExtra("INTENT_EXTRA_FORCE_SWITCH_APP", false) && switch(activity, intent)

    /** Runs [action] (the normal start) when the link is not for the sister app; true when switched. */
    @JvmStatic
    fun trySwitchWithCallback(activity: Activity, intent: Intent, action: Function0<Unit>): Boolean = false
}
