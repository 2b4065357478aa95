package com.dalveren.app.ui.proxy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.apm.ApmManager
import com.dalveren.luban.common.foreground.AppForegroundMonitor
import com.dalveren.luban.common.utils.breadcrumbs.BreadcrumbsManager

/**
 * Follows a launch through the launcher: the link, the stages it passed and whether it reached a
 * page within 30 s. A refused link is reported as a launch failure.
 */
object DeepLinkTracker {
    enum class Source { PROXY }

    enum class FailReason { INVALID_URL, TIMEOUT }

    class Failure(val url: String?, val source: Source, val reason: FailReason, val message: String)

    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmStatic
    var isProxyLaunch = false

    @JvmStatic
    var isInitialized = false

    @JvmStatic
    var handler: Handler? = null

    @JvmStatic
    var currentUrl: String? = null

    @JvmStatic
    var launchUrl: String? = null

    @JvmStatic
    var lastFailure: Failure? = null

    @JvmStatic
    val stageTimes: MutableMap<String, Long> = LinkedHashMap()

    @JvmStatic
    val timeoutRunnable = Runnable {
        if (isProxyLaunch) {
            reportLaunchFailure(launchUrl, Source.PROXY, FailReason.TIMEOUT, "no page within 30 s")
            isProxyLaunch = false
        }
    }

    /** Stages are recorded only while a launch through the launcher is being followed. */
    @JvmStatic
    fun isEnabled(): Boolean = isProxyLaunch

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun onProxyOptCheck() {
        if (isEnabled()) stageTimes["proxy_opt_check"] = currentTime()
    }

    @JvmStatic
    fun reportLaunchFailure(url: String?, source: Source, reason: FailReason, message: String) {
        lastFailure = Failure(url, source, reason, message)
        ApmManager.get().customReporter().newEvent(9400)
            .addString(url).addString(source.name).addString(reason.name).addString(message).report()
    }

    /** A page other than the launcher came up: the launch arrived. */
    @JvmStatic
    fun onLanded(page: String) {
        if (!isProxyLaunch) return
        stageTimes["landed_$page"] = currentTime()
        handler?.removeCallbacks(timeoutRunnable)
        isProxyLaunch = false
    }
}

class DeepLinkLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity !is ProxyActivity) DeepLinkTracker.onLanded(activity.javaClass.simpleName)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** Going to the background ends the launch being followed. */
class DeepLinkForegroundListener : AppForegroundMonitor.Listener {
    override fun onForeground() {}

    override fun onBackground() {
        DeepLinkTracker.handler?.removeCallbacks(DeepLinkTracker.timeoutRunnable)
        DeepLinkTracker.isProxyLaunch = false
    }
}

class DeepLinkBreadcrumbListener : BreadcrumbsManager.Listener {
    override fun onBreadcrumb(crumb: String) {
        if (DeepLinkTracker.isEnabled()) DeepLinkTracker.stageTimes["crumb_$crumb"] = DeepLinkTracker.currentTime()
    }
}
