package com.dalveren.app.ui.auth2.regional

import com.dalveren.app.application.ShopeeApplication

object RegionalConfig {
    /** Regions without the address step in sign-up. */
    @JvmStatic
    val isAddressFlowDisabled: Boolean
        get() = ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("signup_address_flow_disabled")
}
