package com.dalveren.react.sdk

import com.dalveren.addon.application.bridge.react.RNApplicationModule
import com.dalveren.addon.application.impl.DeviceApplicationProvider
import com.dalveren.addon.cookies.bridge.react.RNCookieModule
import com.dalveren.addon.cookies.impl.WebViewCookieProvider
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModule
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageModule
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageModule2
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModuleProvider
import com.dalveren.react.sdk.bridge.modules.ui.devicescreen.DeviceScreenModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The React SDK's and the add-ons' native modules and view managers, as the app's React host
 * (ReactManager) loads them.
 */
class ReactSdkPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val app = reactContext.applicationContext
        return listOf(
            MMKVAsyncStorageModule(reactContext),
            MMKVAsyncStorageModule2(reactContext),
            StatusBarModule(reactContext, StatusBarModuleProvider(app)),
            DeviceScreenModule(reactContext),
            RNApplicationModule(reactContext, DeviceApplicationProvider(app)),
            RNCookieModule(reactContext, WebViewCookieProvider()),
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
