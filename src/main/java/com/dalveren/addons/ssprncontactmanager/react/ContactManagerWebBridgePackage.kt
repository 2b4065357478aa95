package com.dalveren.addons.ssprncontactmanager.react

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage

/** The contact manager's web bridges: the add-on offers its phone book to React pages only. */
class ContactManagerWebBridgePackage : WebBridgePackage() {
    override fun createModules(context: Context): List<BridgeModule> = emptyList()
}
