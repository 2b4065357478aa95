package com.dalveren.app.ui.home.tabcontroller.components.livevideo

import com.dalveren.app.application.ShopeeApplication

object LiveVideoTabConfig {
    /** Whether the live tab is the short-video player (then it gets the back key first). */
    @JvmStatic
    fun isEnabled(): Boolean =
        ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("live_video_tab")
}
