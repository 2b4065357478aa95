package com.dalveren.app.ui.home.native_home.cell

import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.base.ProviderRegistry
import com.dalveren.app.ui.home.HomeView
import com.dalveren.app.ui.home.HomeViewUtils
import com.dalveren.app.ui.home.native_home.NativeHomeView

/** Keeps the native home page of the current home screen for the native home cells. */
class NativeHomeViewManager {
    var nativeHomeView: NativeHomeView? = null
        private set

    /** Takes home's native page; once home has drawn, the providers are told it is rendered. */
    fun init(activity: HomeActivity, homeView: HomeView?) {
        nativeHomeView = HomeViewUtils.toNativeHomeView(homeView?.nativeHomeView, false)
        homeView?.post { ProviderRegistry.get()?.notifyHomePageRendered() }
    }

    fun clearView() {
        nativeHomeView = null
    }
}
