package com.dalveren.addons.ssplivenesschecksdk

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage

/** The liveness check's web bridges: the check is shown on React pages only. */
class LivenessCheckSDKWebBridgePackage : WebBridgePackage() {
    override fun createModules(context: Context): List<BridgeModule> = emptyList()
}
