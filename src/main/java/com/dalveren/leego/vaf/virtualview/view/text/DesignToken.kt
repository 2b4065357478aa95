package com.dalveren.leego.vaf.virtualview.view.text

import com.dalveren.app.application.ShopeeApplication

/** Whether DRE texts take their sizes from the design tokens (the "dre.design_token" toggle). */
object DesignToken {
    @JvmStatic
    val isEnable: Boolean
        get() = ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("dre.design_token")
}
