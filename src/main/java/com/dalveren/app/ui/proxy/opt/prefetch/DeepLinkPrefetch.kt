package com.dalveren.app.ui.proxy.opt.prefetch

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.FeatureConfig

object DeepLinkPrefetch {
    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmStatic
    fun isEnabled(): Boolean = FeatureConfig.get(ShopeeApplication.get()).getBoolean("deeplink_prefetch", false)
}
