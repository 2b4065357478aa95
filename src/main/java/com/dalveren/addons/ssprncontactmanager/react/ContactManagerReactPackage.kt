package com.dalveren.addons.ssprncontactmanager.react

import com.dalveren.addons.ssprncontactmanager.react.bridge.SSPRNContactManagerModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The contact manager's React module (SSPRNContactManager) on the add-on's phone book. */
class ContactManagerReactPackage(private val addon: ContactManagerAddon) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(SSPRNContactManagerModule(reactContext, addon.contactsProvider))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
