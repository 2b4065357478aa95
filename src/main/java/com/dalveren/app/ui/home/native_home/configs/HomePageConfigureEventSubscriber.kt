package com.dalveren.app.ui.home.native_home.configs

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.appuser.UserEventBus

/**
 * Drops HomePageConfigure's remembered values when a new remote config arrives
 * ("REMOTE_CONFIG_UPDATED"), so they are read again.
 */
class HomePageConfigureEventSubscriber(private val configure: HomePageConfigure) : UserEventBus.Subscriber {
    fun register() {
        ShopeeApplication.get()?.userComponent?.eventBus()?.register("REMOTE_CONFIG_UPDATED", this)
    }

    override fun onEvent(data: Any?) {
        configure.cachedWebpIntegration = null
        configure.cachedPrefEnabled = null
        configure.isCacheLoaded = false
    }
}
