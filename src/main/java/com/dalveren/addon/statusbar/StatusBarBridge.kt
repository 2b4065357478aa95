package com.dalveren.addon.statusbar

import android.content.Context
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModuleProvider

/** The status-bar service that bridges look up in the ServiceRouter. */
class StatusBarBridge(val provider: StatusBarProvider) {

    companion object {
        /** Registers the app's status-bar service, made on first lookup. */
        @JvmStatic
        fun register(context: Context) {
            val app = context.applicationContext
            ServiceRouter.instance.register(StatusBarBridge::class.java) {
                StatusBarBridge(StatusBarModuleProvider(app))
            }
        }
    }
}
