package com.dalveren.react.sdk.bridge.modules.app.statusbar

import android.app.Activity

/**
 * What GAStatusBar does on the host: style the status bar of the activity and tell its height.
 */
interface IStatusBarModuleProvider {
    fun configureStatusBarStyle(activity: Activity, style: Int)

    fun getStatusBarHeight(): Int
}
