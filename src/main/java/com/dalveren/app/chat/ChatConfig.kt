package com.dalveren.app.chat

import com.dalveren.app.application.ShopeeApplication

/** The chat's remote switches (the feature toggles). */
object ChatConfig {
    /** Whether a biz chat room checks its features when it comes to the front ("chat_biz_feature_check"). */
    @JvmStatic
    fun isFeatureCheckEnabled(): Boolean =
        ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("chat_biz_feature_check")
}
