package com.dalveren.app.ui.auth2.guest.redirect

import android.app.Activity
import android.os.Bundle
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.navigator.NavigationPath

/**
 * Opens a guest's put-off sign-up: the sign-up route with its flow (0 plain, 1 with the address
 * step), then closes itself.
 */
open class SignUpAddressFlowProxyActivity : Activity() {
    @JvmField
    var flowType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShopeeApplication.get().appComponent.navigator()
            .push(this, NavigationPath.from("signup?flowType=$flowType"))
        finish()
    }
}
