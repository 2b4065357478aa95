package com.dalveren.app.ui.home.bottom

import com.dalveren.react.sdk.bridge.protocol.ShowHideHomeTabBarRequest

/** A screen whose bottom tab bar React pages may show or hide. */
interface TabBarHost {
    fun setTabBarVisibility(request: ShowHideHomeTabBarRequest?, callback: TabBarAnimationCallback?)
}
