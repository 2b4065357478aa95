package com.dalveren.app.biz.shopeecommonbiz.apprl

import com.dalveren.app.application.ShopeeApplication

/** The feature toggles of the app's route interceptors (remote config, off until set). */
object Feature {
    const val FOOD_PAGE_REWRITE = "food_page_rewrite"

    @JvmStatic
    fun isFoodPageRewriteEnabled(): Boolean =
        ShopeeApplication.get()?.appComponent?.featureToggleManager()?.isEnabled(FOOD_PAGE_REWRITE) ?: false
}
