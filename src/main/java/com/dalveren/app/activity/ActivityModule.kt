package com.dalveren.app.activity

import android.app.Activity
import com.dalveren.addon.permissions.PermissionManager
import com.dalveren.app.util.DeepLinkRouter
import com.dalveren.navigator.Navigator

/** The objects that belong to one screen, for the screen's component. */
class ActivityModule(private val activity: Activity) {
    fun provideActivity(): Activity = activity

    fun provideDeepLinkRouter(navigator: Navigator): DeepLinkRouter = DeepLinkRouter(activity, navigator)

    fun providePermissionManager(): PermissionManager = PermissionManager()
}
