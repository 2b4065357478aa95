package com.dalveren.addons.sspauthsdk

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage

/** The auth add-on's web bridges: no bridge of it is in the app. */
class AuthSDKWebBridgePackage : WebBridgePackage() {
    override fun createModules(context: Context): List<BridgeModule> = emptyList()
}
