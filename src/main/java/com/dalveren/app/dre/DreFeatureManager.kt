package com.dalveren.app.dre

import com.dalveren.app.application.ShopeeApplication

/** The DRE features switched on for this client ("dre.<name>" toggles). */
class DreFeatureManager private constructor() {
    fun isFeatureOn(name: String): Boolean =
        ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("dre.$name")

    companion object {
        @JvmStatic
        val instance = DreFeatureManager()
    }
}
