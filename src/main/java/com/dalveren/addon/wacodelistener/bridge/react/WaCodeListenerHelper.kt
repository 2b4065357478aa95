package com.dalveren.addon.wacodelistener.bridge.react

import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** The host screen that listens for a WhatsApp code. */
class WaCodeListenerHelper(val host: IReactHost?) : ReactBaseModuleHelper() {
    companion object {
        /** The extra of WhatsApp's OTP_RETRIEVED broadcast that holds the code. */
        const val ZERO_TAP_KEY = "code"
    }
}
