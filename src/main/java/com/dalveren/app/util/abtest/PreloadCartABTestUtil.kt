package com.dalveren.app.util.abtest

import com.dalveren.app.application.ShopeeApplication

/** The cart page may be preloaded only in the experiment's "enable" group. */
object PreloadCartABTestUtil {
    val cartPageEnabled: Boolean
        get() = ShopeeApplication.get().component.abTestingConfig().getExperimentValue("rn_preload_cart_page") == "enable"
}
