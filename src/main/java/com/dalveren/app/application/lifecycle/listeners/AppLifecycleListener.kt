package com.dalveren.app.application.lifecycle.listeners

import android.app.Activity
import com.dalveren.app.application.ShopeeApplication

/** Told of the app's foreground/background changes and of each activity's lifecycle (AppLifecycleManager). */
interface AppLifecycleListener {
    fun onAppInForeground(app: ShopeeApplication?, activity: Activity?)
    fun onAppInBackground(app: ShopeeApplication?, activity: Activity?)
    fun onActivityCreated(activity: Activity?)
    fun onActivityStarted(activity: Activity?)
    fun onActivityResumed(activity: Activity?)
    fun onActivityPaused(activity: Activity?)
    fun onActivityStopped(activity: Activity?)
    fun onActivityDestroyed(activity: Activity?)
}
