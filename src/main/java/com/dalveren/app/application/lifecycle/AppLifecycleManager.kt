package com.dalveren.app.application.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.lifecycle.listeners.AppLifecycleListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the activities' lifecycle to the registered listeners; the app is in the foreground while
 * at least one activity is started.
 */
class AppLifecycleManager(private val app: Application) : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<AppLifecycleListener>()
    private var started = 0

    fun register(listener: AppLifecycleListener) {
        listeners.addIfAbsent(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        listeners.forEach { it.onActivityCreated(activity) }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listeners.forEach { it.onAppInForeground(app as? ShopeeApplication, activity) }
        listeners.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }

    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }

    override fun onActivityStopped(activity: Activity) {
        listeners.forEach { it.onActivityStopped(activity) }
        if (started > 0 && --started == 0) listeners.forEach { it.onAppInBackground(app as? ShopeeApplication, activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = listeners.forEach { it.onActivityDestroyed(activity) }
}
