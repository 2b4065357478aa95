package com.dalveren.app.bridges.web

import android.content.Context
import com.dalveren.app.bridges.web.deviceinfo.DeviceInfoBridge
import com.dalveren.app.bridges.web.luna.LunaBridge
import com.dalveren.app.bridges.web.navigate.NavigateAppPathBridge
import com.dalveren.app.bridges.web.navigation.NavigationJumpBridge
import com.dalveren.app.bridges.web.navigation.OpenYoutubeVideoBridge
import com.dalveren.app.bridges.web.navigation.ScanBarcodeBridge
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage

/** The app's own web bridges, made for each web page (registered with the app's WebRegister). */
class AppWebBridgePackage : WebBridgePackage() {
    override fun createModules(context: Context): List<BridgeModule> = listOf(
        LunaBridge(context),
        NavigationJumpBridge(),
        NavigateAppPathBridge(),
        OpenYoutubeVideoBridge(context),
        DeviceInfoBridge(context),
        ScanBarcodeBridge(context),
    )
}
