package com.dalveren.app.ui.home.native_home.engine.itemcard.dre

import com.dalveren.app.application.ShopeeApplication

object DREItemCardConfig {
    /** The share of daily-discover taps that are reported (0 turns the reports off). */
    @JvmStatic
    val sampleRate: Double
        get() = ShopeeApplication.get().appComponent.featureToggleManager().getValue("dd_click_sample_rate")
            ?.toDoubleOrNull() ?: 0.0
}
